/*
 * Collects invoice details for a set of orders and submits one application. onCreate reads the ids
 * extra, selects a personal title and e-mail delivery as defaults, and fetches the amount and
 * content. Clicks on the layout go to check_Member, which switches the title type or the delivery
 * mode, or starts submit. submit checks the fields the current mode needs and posts a
 * RequestApplySendInvoiceBean built from them. The paper field, set by setPaper, decides which
 * fields are sent and which are blanked.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.person.bean.RequestApplySendInvoiceBean;
import com.soldebex.app.user.activity.person.bean.RequestInvoiceCountMoneyBean;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.ToastHelper;

/**
 * 填写发票信息: applies for one invoice over the orders MineInvoiceActivity chose (extra "ids", a JSON
 * array of {orderFrom, orderId}). The amount and content come from the server; the title is
 * personal (title_type 1) or a company (2, with its taxpayer number); the invoice goes by e-mail
 * (invoiceTypeFlg 0, check_text) or also on paper by post (1, check_email), as InvoiceDetailActivity
 * shows it again on the same layout.
 */
public class PutInvoiceActivity extends BaseActivity {

    @BindView(R.id.check_text)
    LinearLayout check_text;
    @BindView(R.id.check_email)
    LinearLayout check_email;
    @BindView(R.id.ll_duty_paragraph)
    LinearLayout ll_duty_paragraph;
    @BindView(R.id.check_company)
    CheckBox check_company;
    @BindView(R.id.check_member)
    CheckBox check_member;
    @BindView(R.id.edit_head)
    EditText edit_head;
    @BindView(R.id.edit_number)
    EditText edit_number;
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

    /**
     * The JSON array string is passed on unchanged to both the amount query and the application.
     */
    private String ids;
    /**
     * Set only by a successful amount reply. It stays 0 before that or after a failed request, and
     * is submitted as it is.
     */
    private double totalAmount;
    /**
     * true means paper delivery by post. It mirrors the selected delivery option and drives both
     * the visible rows and the fields that submit fills.
     */
    private boolean paper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_invoice);
        setTitle("填写发票");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        ButterKnife.bind(this);
        ids = getIntent().getStringExtra("ids");
        // The defaults are applied before the request is sent, so the form is consistent while the
        // amount loads.
        setTitleType(false);
        setPaper(false);
        getAmount();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void getAmount() {
        EasyHttp.post(this)
                .api(new RequestInvoiceCountMoneyBean(ids))
                .request(new OnHttpListener<ResponseBaseData<RequestInvoiceCountMoneyBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestInvoiceCountMoneyBean.DataBean> result) {
                        // Needs both a zero error code and a data object; otherwise the server
                        // message is shown and the amount stays 0.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            totalAmount = result.getData().getTotalAmount();
                            text_money.setText(DoubleUtils.toDouble(totalAmount));
                            // The content is prefilled from the server but remains an editable
                            // field; submit sends whatever text it then holds.
                            edit_content.setText(result.getData().getInvoice_content());
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showNetWarn();
                    }
                });
    }

    /**
     * One handler serves the two delivery rows, the two title checkboxes and the submit button.
     * Any other id falls through and does nothing.
     */
    void check_Member(View view) {
        switch (view.getId()) {
            case R.id.check_text:
                setPaper(false);
                break;
            case R.id.check_email:
                setPaper(true);
                break;
            case R.id.check_company:
                setTitleType(true);
                break;
            case R.id.check_member:
                setTitleType(false);
                break;
            case R.id.text_submit:
                submit();
                break;
        }
    }

    private void setTitleType(boolean company) {
        // Both boxes are set explicitly so exactly one title type is checked. The taxpayer row
        // shows only for a company title.
        check_company.setChecked(company);
        check_member.setChecked(!company);
        ll_duty_paragraph.setVisibility(company ? View.VISIBLE : View.GONE);
    }

    /**
     * E-mail mode shows lay_address_1 and hides lay_address_2, the recipient row and the phone
     * row; paper mode does the reverse.
     */
    private void setPaper(boolean paper) {
        this.paper = paper;
        setChecked(check_text, !paper);
        setChecked(check_email, paper);
        lay_address_1.setVisibility(paper ? View.GONE : View.VISIBLE);
        lay_address_2.setVisibility(paper ? View.VISIBLE : View.GONE);
        ln_peopel.setVisibility(paper ? View.VISIBLE : View.GONE);
        ln_phone.setVisibility(paper ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks a delivery row as selected. Each direct text child turns green when selected and grey
     * otherwise; other children and nested views are left unchanged.
     */
    private void setChecked(LinearLayout layout, boolean b) {
        layout.setSelected(b);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AppCompatTextView) {
                ((AppCompatTextView) layout.getChildAt(i)).setTextColor(ContextCompat.getColor(this, b ? R.color.guoli_green : R.color.bg_gray));
            }
        }
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in submit.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void submit() {
        // The checks run in order and stop at the first missing value, so the user sees one prompt
        // at a time.
        if (TextUtils.isEmpty(text(edit_head))) {
            ToastHelper.showToast("请输入发票抬头");
            return;
        }
        // The taxpayer number is required only for a company title.
        if (check_company.isChecked() && TextUtils.isEmpty(text(edit_number))) {
            ToastHelper.showToast("请输入纳税人识别号");
            return;
        }
        if (!paper && TextUtils.isEmpty(text(edit_address_email))) {
            ToastHelper.showToast("请输入电子邮箱");
            return;
        }
        // Paper delivery needs the address, the recipient and the phone together, and any blank
        // one blocks the submit; the e-mail is not checked in this mode.
        if (paper && (TextUtils.isEmpty(text(edit_address_person)) || TextUtils.isEmpty(text(edit_recipientedit))
                || TextUtils.isEmpty(text(edit_Contact_number)))) {
            ToastHelper.showToast("请填写邮寄地址、收件人和联系电话");
            return;
        }
        RequestApplySendInvoiceBean bean = new RequestApplySendInvoiceBean();
        bean.setUid(UserInfoUtil.getInstance().getUserId());
        bean.setOrderIds(ids);
        bean.setCompany_title(text(edit_head));
        // "2" is a company title and "1" a personal one. For a personal title the taxpayer number
        // is sent blank, even if the hidden field still holds text.
        bean.setTitle_type(check_company.isChecked() ? "2" : "1");
        bean.setTaxpayer_number(check_company.isChecked() ? text(edit_number) : "");
        bean.setInvoice_content(text(edit_content));
        // String.valueOf on the double gives text such as "128.5", or "100.0" for an amount of
        // 100.
        bean.setInvoice_amount(String.valueOf(totalAmount));
        // Fields of the unused mode are sent as empty strings, so text left in hidden inputs after
        // a mode switch is never submitted.
        bean.setInvoiceTypeFlg(paper ? "1" : "0");
        bean.setEmail_address(paper ? "" : text(edit_address_email));
        bean.setMail_address(paper ? text(edit_address_person) : "");
        bean.setAddressee(paper ? text(edit_recipientedit) : "");
        bean.setContact_phone(paper ? text(edit_Contact_number) : "");
        bean.setNote(text(edit_more));
        EasyHttp.post(this)
                .api(bean)
                .request(new OnHttpListener<ResponseBaseData<RequestApplySendInvoiceBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestApplySendInvoiceBean.DataBean> result) {
                        // Only error code 0 closes the page. Any other code keeps the form filled,
                        // so the user can correct it and retry.
                        if (result.getErrorCode() == 0) {
                            ToastHelper.showToast("提交成功");
                            finish();
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showNetWarn();
                    }
                });
    }
}
