/*
 * Shows a stored invoice read-only, reusing the invoice submission layout. onCreate sets the
 * layout and title bar, binds the fields with ButterKnife and then calls initData, which fills
 * them from the serializable "info" extra. Binding has to come before initData because initData
 * uses every bound field. The delivery type decides which address block and contact rows appear,
 * and the title type decides which checkbox is ticked and whether the taxpayer row shows. After
 * that every input is disabled and the submit button is hidden.
 */
package com.brisalor.user.activity.person.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.intercity.utils.DoubleUtils;
import com.brisalor.user.bean.InvoiceInfo;

/**
 * 查询发票界面
 */
public class InvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.check_text)
    LinearLayout check_text;
    @BindView(R.id.check_email)
    LinearLayout check_email;
    @BindView(R.id.check_company)
    CheckBox check_company;
    @BindView(R.id.check_member)
    CheckBox check_member;
    @BindView(R.id.edit_head)
    EditText edit_head;//发票抬头
    @BindView(R.id.edit_number)
    EditText edit_number;//纳税人识别号
    @BindView(R.id.edit_more)
    EditText edit_more;//更多信息
    @BindView(R.id.edit_content)
    EditText edit_content;//发票内容
    @BindView(R.id.text_money)
    AppCompatTextView text_money;//开票金额
    @BindView(R.id.ll_duty_paragraph)
    LinearLayout ll_duty_paragraph;//纳税人
    @BindView(R.id.edit_address_email)
    EditText edit_address_email;
    @BindView(R.id.edit_address_person)
    EditText edit_address_person;
    @BindView(R.id.edit_recipient)
    EditText edit_recipientedit;//收件人
    @BindView(R.id.edit_Contact_number)
    EditText edit_Contact_number;//联系电话

    @BindView(R.id.lay_address_1)
    LinearLayout lay_address_1;
    @BindView(R.id.lay_address_2)
    LinearLayout lay_address_2;

    @BindView(R.id.ln_people)
    LinearLayout ln_peopel;
    @BindView(R.id.ln_phone)
    LinearLayout ln_phone;
    @BindView(R.id.text_base)
    AppCompatTextView text_base;
    @BindView(R.id.text_submit)
    AppCompatTextView text_submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_invoice);
        setTitle("我的发票");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        // Must run before initData, which dereferences the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void initData() {
        // No null check: if the caller puts no InvoiceInfo under "info", the next line throws
        // NullPointerException.
        InvoiceInfo invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra("info");
        // Type 0 shows the lay_address_1 block and hides the recipient and phone rows. Any other
        // value, not just 1, shows lay_address_2 and fills in the recipient and phone.
        if (invoiceInfo.getInvoice_type_flg() == 0) {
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
            //我的发票详情界面 收件人和联系电话不可修改
            edit_recipientedit.setEnabled(false);
            edit_Contact_number.setEnabled(false);
            edit_recipientedit.setText(invoiceInfo.getAddressee());
            edit_Contact_number.setText(invoiceInfo.getContact_phone());

        }

        // Title type 0 ticks the company box and shows the taxpayer row; any other value ticks the
        // member box and hides that row.
        if (invoiceInfo.getTitle_type() == 0) {
            check_company.setChecked(true);
            check_member.setChecked(false);
            ll_duty_paragraph.setVisibility(View.VISIBLE);
        } else {
            check_company.setChecked(false);
            check_member.setChecked(true);
            ll_duty_paragraph.setVisibility(View.GONE);
        }
        edit_head.setText(invoiceInfo.getCompany_title());
        edit_more.setText(invoiceInfo.getNote());
        edit_number.setText(invoiceInfo.getTaxpayer_number());
        edit_content.setText(invoiceInfo.getInvoice_content());
        // Both address fields are filled whichever block is visible.
        edit_address_person.setText(invoiceInfo.getMail_address());
        edit_address_email.setText(invoiceInfo.getEmail_address());
        // The amount is turned into a string and parsed back as a Double, so its string form must
        // be a number; for example 12.5 gives "12.5" and then 12.5 before DoubleUtils formats it.
        String money = invoiceInfo.getInvoice_amount() + "";
        text_money.setText(DoubleUtils.toDouble(Double.valueOf(money)));
        // Disabling every input makes the reused form view-only.
        check_company.setEnabled(false);
        check_member.setEnabled(false);
        edit_head.setEnabled(false);
        edit_address_email.setEnabled(false);
        edit_address_person.setEnabled(false);
        edit_content.setEnabled(false);
        edit_number.setEnabled(false);
        edit_more.setEnabled(false);
        // With submit hidden, nothing on this screen can send the form.
        text_submit.setVisibility(View.GONE);
    }

    /**
     * Marks a LinearLayout as chosen or not chosen: it sets the selected state and colours the
     * direct AppCompatTextView children green when chosen and gray otherwise. Other child types
     * and nested views keep their colour.
     */
    private void setChecked(LinearLayout l, boolean isView) {
        l.setSelected(isView);
        if (l.getChildCount() > 0) {
            for (int i = 0; i < l.getChildCount(); i++) {
                if (l.getChildAt(i) instanceof AppCompatTextView) {
                    if (isView) {
                        ((AppCompatTextView) l.getChildAt(i)).setTextColor(ContextCompat.getColor(this, R.color.guoli_green));
                    } else {
                        ((AppCompatTextView) l.getChildAt(i)).setTextColor(ContextCompat.getColor(this, R.color.bg_gray));
                    }
                }
            }
        }
    }

}
