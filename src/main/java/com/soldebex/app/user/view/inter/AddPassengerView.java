/*
 * Bottom sheet form for adding or editing a passenger's name and ID number. gainView inflates the
 * layout and hooks both fields to judgeSaveEnable, which enables the confirm button only when both
 * trimmed fields are non-empty and the ID passes IdcardValidator. showView fills the fields and
 * stores the edit flag. On confirm, clickSure dismisses the sheet, which notifies the callback,
 * and then passes the trimmed values and that flag to Callback.bottomEditData.
 */
package com.soldebex.app.user.view.inter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.IdcardValidator;
import com.soldebex.app.user.view.BaseBottomView1;

public class AddPassengerView extends BaseBottomView1 {
    private Callback callback;
    EditText input_user_name;
    EditText input_id_no;
    /**
     * Set by showView and returned unchanged on confirm, so the receiver can tell an edit from an
     * add.
     */
    private boolean currentIsEdit;

    public AddPassengerView(Context context) {
        super(context);
    }

    public AddPassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPassengerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void clickSure() {
        // Dismissing first means Callback.dismissView fires before bottomEditData for the same
        // confirm.
        disMissView();
        if (input_user_name != null && input_id_no != null) {
            callback.bottomEditData(AppUtils.getTextTrim(input_user_name), AppUtils.getTextTrim(input_id_no), currentIsEdit);
        }
    }

    public void showView(boolean isEdit, String name, String idNo) {
        currentIsEdit = isEdit;
        tvBottomTitle.setText(isEdit ? "编辑乘客" : "添加乘客");
        input_user_name.setText(name);
        input_id_no.setText(idNo);
        super.showView();
    }

    @Override
    public void disMissView() {
        super.disMissView();
        if (callback != null) {
            callback.dismissView();
        }
    }

    @Override
    protected View gainView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_add_passenger, null);
        input_user_name = inflate.findViewById(R.id.input_user_name);
        input_id_no = inflate.findViewById(R.id.input_id_no);
        // Both watchers re-check on every text change, so the button state follows each keystroke
        // in either field.
        input_id_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeSaveEnable();
            }
        });
        input_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeSaveEnable();
            }
        });
        // Sets the initial button state from whatever text the inflated fields hold.
        judgeSaveEnable();
        return inflate;
    }

    //判断是否可用保存按钮
    private void judgeSaveEnable() {
        // Trimming makes whitespace-only input count as empty. A non-empty name still leaves the
        // button disabled while the ID fails validation.
        if (TextUtils.isEmpty(AppUtils.getTextTrim(input_user_name))||TextUtils.isEmpty(AppUtils.getTextTrim(input_id_no))||!IdcardValidator.isValidatedAllIdcard(AppUtils.getTextTrim(input_id_no))) {
            setBottomSureEnable(false);
        } else {
            setBottomSureEnable(true);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void bottomEditData(String userName, String userIdNo,boolean isEdit);

        void dismissView();
    }
}
