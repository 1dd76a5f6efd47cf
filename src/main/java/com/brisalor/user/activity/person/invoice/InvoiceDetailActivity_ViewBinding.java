/*
 * Assigns each of InvoiceDetailActivity's bound view fields from the view tree and clears them
 * again on unbind; no click listeners are set up. The one-argument constructor searches the
 * activity's whole window, so the layout must be set before it runs. Every id must exist with a
 * compatible type, or binding fails. The id edit_recipient maps to the field edit_recipientedit,
 * and ln_people maps to ln_peopel.
 */
package com.brisalor.user.activity.person.invoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

/**
 * 我的发票详情
 * */
public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  private InvoiceDetailActivity target;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // The decor view as root covers the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view is the wrong
    // type, and the message names the field.
    target.check_text = Utils.findRequiredViewAsType(source, R.id.check_text, "field 'check_text'", LinearLayout.class);
    target.check_email = Utils.findRequiredViewAsType(source, R.id.check_email, "field 'check_email'", LinearLayout.class);
    target.check_company = Utils.findRequiredViewAsType(source, R.id.check_company, "field 'check_company'", CheckBox.class);
    target.check_member = Utils.findRequiredViewAsType(source, R.id.check_member, "field 'check_member'", CheckBox.class);
    target.edit_head = Utils.findRequiredViewAsType(source, R.id.edit_head, "field 'edit_head'", EditText.class);
    target.edit_number = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'edit_number'", EditText.class);
    target.ll_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.ll_duty_paragraph, "field 'll_duty_paragraph'", LinearLayout.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", AppCompatTextView.class);
    target.edit_more = Utils.findRequiredViewAsType(source, R.id.edit_more, "field 'edit_more'", EditText.class);
    target.edit_address_email = Utils.findRequiredViewAsType(source, R.id.edit_address_email, "field 'edit_address_email'", EditText.class);
    target.edit_address_person = Utils.findRequiredViewAsType(source, R.id.edit_address_person, "field 'edit_address_person'", EditText.class);
    // The id and the field name differ here, so renaming either one means keeping this mapping in
    // step.
    target.edit_recipientedit = Utils.findRequiredViewAsType(source, R.id.edit_recipient, "field 'edit_recipientedit'", EditText.class);
    target.edit_Contact_number = Utils.findRequiredViewAsType(source, R.id.edit_Contact_number, "field 'edit_Contact_number'", EditText.class);
    // The same kind of mismatch: the id ln_people fills the field ln_peopel.
    target.ln_peopel = Utils.findRequiredViewAsType(source, R.id.ln_people, "field 'ln_peopel'", LinearLayout.class);
    target.ln_phone = Utils.findRequiredViewAsType(source, R.id.ln_phone, "field 'ln_phone'", LinearLayout.class);
    target.lay_address_1 = Utils.findRequiredViewAsType(source, R.id.lay_address_1, "field 'lay_address_1'", LinearLayout.class);
    target.lay_address_2 = Utils.findRequiredViewAsType(source, R.id.lay_address_2, "field 'lay_address_2'", LinearLayout.class);
    target.text_base = Utils.findRequiredViewAsType(source, R.id.text_base, "field 'text_base'", AppCompatTextView.class);
    target.text_submit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'text_submit'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null, so code reading them after unbind gets null.
    target.check_text = null;
    target.check_email = null;
    target.check_company = null;
    target.check_member = null;
    target.edit_head = null;
    target.edit_number = null;
    target.ll_duty_paragraph = null;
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
    target.text_base = null;
    target.text_submit = null;
  }
}
