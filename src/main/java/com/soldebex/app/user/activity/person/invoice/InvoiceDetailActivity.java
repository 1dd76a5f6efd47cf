/*
 * Shows one invoice's details in a form that is filled once and then made read-only. The invoice
 * arrives as the serializable "info" extra from InvoiceActivity. initData uses the invoice's type
 * flag and title-type flag to choose which rows and address blocks to show, copies its text into
 * the inputs, disables them and hides the submit button. setChecked marks a tab-like LinearLayout
 * as selected and recolours its text. info is also written to saved state and read back under the
 * same key.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.bean.InvoiceInfo;

public class InvoiceDetailActivity extends BaseActivity {

    /**
     * check_text and check_email are layouts acting as a two-way choice. initData gives exactly
     * one of them the selected state through setChecked.
     */
    @BindView(R.id.check_text)
    LinearLayout check_text;
    @BindView(R.id.check_email)
    LinearLayout check_email;

    @BindView(R.id.check_company)
    CheckBox check_company;
    @BindView(R.id.check_member)
    CheckBox check_member;

    @BindView(R.id.edit_head)
    EditText edit_head;
    @BindView(R.id.edit_number)
    EditText edit_number;
    @BindView(R.id.ll_duty_paragraph)
    LinearLayout ll_duty_paragraph;

    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.text_money)
    AppCompatTextView text_money;

    @BindView(R.id.edit_more)
    EditText edit_more;

    @BindView(R.id.edit_address_email)
    EditText edit_address_email;
    @BindView(R.id.edit_address_person)
    EditText edit_address_person;

    @BindView(R.id.edit_recipient)
    EditText edit_recipientedit;
    @BindView(R.id.edit_Contact_number)
    EditText edit_Contact_number;

    @BindView(R.id.ln_people)
    LinearLayout ln_peopel;
    @BindView(R.id.ln_phone)
    LinearLayout ln_phone;


    @BindView(R.id.lay_address_1)
    LinearLayout lay_address_1;
    @BindView(R.id.lay_address_2)
    LinearLayout lay_address_2;

    @BindView(R.id.text_base)
    AppCompatTextView text_base;
    @BindView(R.id.text_submit)
    AppCompatTextView text_submit;

    /**
     * Set from saved state in onCreate, then set again from the intent in initData.
     */
    private InvoiceInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_invoice);
        if (savedInstanceState != null) {
            info = (InvoiceInfo) savedInstanceState.getSerializable("info");
        }
        setTitle("我的发票");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        // Binding must run before initData, because initData touches every bound view it fills.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("info", info);
    }

    // Fills the read-only form from the invoice passed in the intent
    private void initData() {
        // If the extra is missing, the method returns early and the form keeps its layout
        // defaults.
        info = (InvoiceInfo) getIntent().getSerializableExtra("info");
        if (info == null) {
            return;
        }
        // Type flag 0 shows lay_address_1 and hides the recipient and phone rows. Any other value
        // shows lay_address_2 and those rows, and fills them with the addressee and contact phone.
        // The two fields are disabled here because the shared disable list below does not cover
        // them.
        if (info.getInvoice_type_flg() == 0) {
            setChecked(check_text, true);
            setChecked(check_email, false);

            lay_address_1.setVisibility(View.VISIBLE);
            lay_address_2.setVisibility(View.GONE);

            ln_peopel.setVisibility(View.GONE);
            ln_phone.setVisibility(View.GONE);
        } else {
            setChecked(check_text, false);
            setChecked(check_email, true);

            lay_address_1.setVisibility(View.GONE);
            lay_address_2.setVisibility(View.VISIBLE);

            ln_peopel.setVisibility(View.VISIBLE);
            ln_phone.setVisibility(View.VISIBLE);

            edit_recipientedit.setEnabled(false);
            edit_Contact_number.setEnabled(false);

            edit_recipientedit.setText(info.getAddressee());
            edit_Contact_number.setText(info.getContact_phone());
        }

        // Title type 0 checks check_company and shows ll_duty_paragraph. Any other value checks
        // check_member and hides that row, but edit_number is still filled below.
        if (info.getTitle_type() == 0) {
            check_company.setChecked(true);
            check_member.setChecked(false);

            ll_duty_paragraph.setVisibility(View.VISIBLE);
        } else {
            check_company.setChecked(false);
            check_member.setChecked(true);

            ll_duty_paragraph.setVisibility(View.GONE);
        }

        edit_head.setText(info.getCompany_title());
        edit_more.setText(info.getNote());
        edit_number.setText(info.getTaxpayer_number());
        edit_content.setText(info.getInvoice_content());

        edit_address_person.setText(info.getMail_address());
        edit_address_email.setText(info.getEmail_address());

        text_money.setText(DoubleUtils.toDouble(Double.valueOf(info.getInvoice_amount() + "")));

        check_company.setEnabled(false);
        check_member.setEnabled(false);
        edit_head.setEnabled(false);
        edit_address_email.setEnabled(false);
        edit_address_person.setEnabled(false);
        edit_content.setEnabled(false);
        edit_number.setEnabled(false);
        edit_more.setEnabled(false);

        // With submit hidden and every input disabled, nothing on this screen can change the
        // invoice.
        text_submit.setVisibility(View.GONE);
    }

    /**
     * Sets the layout's selected state and recolours only its direct AppCompatTextView children:
     * guoli_green when selected, bg_gray otherwise. Nested text views and other child types keep
     * their colour.
     */
    private void setChecked(LinearLayout layout, boolean b) {
        layout.setSelected(b);
        if (layout.getChildCount() > 0) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof AppCompatTextView) {
                    if (b) {
                        ((AppCompatTextView) layout.getChildAt(i)).setTextColor(ContextCompat.getColor(this, R.color.guoli_green));
                    } else {
                        ((AppCompatTextView) layout.getChildAt(i)).setTextColor(ContextCompat.getColor(this, R.color.bg_gray));
                    }
                }
            }
        }
    }

}
