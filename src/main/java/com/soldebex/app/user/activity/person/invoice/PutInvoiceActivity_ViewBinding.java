/*
 * Binds the invoice-request screen's views to fields of PutInvoiceActivity and sends clicks on
 * five of them to its single check_Member handler. The constructor finds each view by id under the
 * source view, casts it to the expected widget type and assigns it. It keeps each clickable view
 * in a private field so that unbind can later detach its listener. unbind clears every field and
 * listener and can run only once, because a second call throws.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

/**
 * Holds the target between construction and unbind. The view fields below keep the clicked views
 * reachable after their target fields are cleared.
 */
public class PutInvoiceActivity_ViewBinding implements Unbinder {
  private PutInvoiceActivity target;

  private View view128b;

  private View view128a;

  private View view1289;

  private View view1288;

  private View view1287;

  public PutInvoiceActivity_ViewBinding(PutInvoiceActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public PutInvoiceActivity_ViewBinding(final PutInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id. The description string only names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.check_text, "field 'check_text' and method 'check_Member'");
    target.check_text = Utils.castView(view, R.id.check_text, "field 'check_text'", LinearLayout.class);
    view128b = view;
    // Butterknife's debouncing listener ignores further debounced clicks until a posted reset runs
    // on the main thread, so a quick double tap reaches check_Member once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_Member(p0);
      }
    });
    // All five clickable views share check_Member, so that method must tell them apart by the id
    // of the view it receives.
    view = Utils.findRequiredView(source, R.id.check_email, "field 'check_email' and method 'check_Member'");
    target.check_email = Utils.castView(view, R.id.check_email, "field 'check_email'", LinearLayout.class);
    view128a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_Member(p0);
      }
    });
    // Bound as a field only, with no click listener.
    target.ll_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.ll_duty_paragraph, "field 'll_duty_paragraph'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_company, "field 'check_company' and method 'check_Member'");
    // check_company and check_member are cast to CheckBox, while check_text and check_email are
    // LinearLayout. A layout with a different widget type under these ids makes castView throw.
    target.check_company = Utils.castView(view, R.id.check_company, "field 'check_company'", CheckBox.class);
    view1289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_Member(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_member, "field 'check_member' and method 'check_Member'");
    target.check_member = Utils.castView(view, R.id.check_member, "field 'check_member'", CheckBox.class);
    view1288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_Member(p0);
      }
    });
    target.edit_head = Utils.findRequiredViewAsType(source, R.id.edit_head, "field 'edit_head'", EditText.class);
    target.edit_number = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'edit_number'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", AppCompatTextView.class);
    target.edit_more = Utils.findRequiredViewAsType(source, R.id.edit_more, "field 'edit_more'", EditText.class);
    target.edit_address_email = Utils.findRequiredViewAsType(source, R.id.edit_address_email, "field 'edit_address_email'", EditText.class);
    target.edit_address_person = Utils.findRequiredViewAsType(source, R.id.edit_address_person, "field 'edit_address_person'", EditText.class);
    // The field name differs from the layout id edit_recipient. Binding goes by the id, so only
    // the id has to match the layout.
    target.edit_recipientedit = Utils.findRequiredViewAsType(source, R.id.edit_recipient, "field 'edit_recipientedit'", EditText.class);
    target.edit_Contact_number = Utils.findRequiredViewAsType(source, R.id.edit_Contact_number, "field 'edit_Contact_number'", EditText.class);
    // The field ln_peopel is bound from the id ln_people.
    target.ln_peopel = Utils.findRequiredViewAsType(source, R.id.ln_people, "field 'ln_peopel'", LinearLayout.class);
    target.ln_phone = Utils.findRequiredViewAsType(source, R.id.ln_phone, "field 'ln_phone'", LinearLayout.class);
    target.lay_address_1 = Utils.findRequiredViewAsType(source, R.id.lay_address_1, "field 'lay_address_1'", LinearLayout.class);
    target.lay_address_2 = Utils.findRequiredViewAsType(source, R.id.lay_address_2, "field 'lay_address_2'", LinearLayout.class);
    // text_submit has no field on the target and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.text_submit, "method 'check_Member'");
    view1287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_Member(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PutInvoiceActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail the check above.
    this.target = null;

    target.check_text = null;
    target.check_email = null;
    target.ll_duty_paragraph = null;
    target.check_company = null;
    target.check_member = null;
    target.edit_head = null;
    target.edit_number = null;
    target.edit_content = null;
    target.text_money = null;
    target.edit_more = null;
    target.edit_address_email = null;
    target.edit_address_person = null;
    target.edit_recipientedit = null;
    target.edit_Contact_number = null;
    target.ln_peopel = null;
    target.ln_phone = null;
    target.lay_address_1 = null;
    target.lay_address_2 = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so nothing
    // bound here keeps it alive after unbind.
    view128b.setOnClickListener(null);
    view128b = null;
    view128a.setOnClickListener(null);
    view128a = null;
    view1289.setOnClickListener(null);
    view1289 = null;
    view1288.setOnClickListener(null);
    view1288 = null;
    view1287.setOnClickListener(null);
    view1287 = null;
  }
}
