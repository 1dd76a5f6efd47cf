/*
 * Shows one business car application in a dialog whose views are bound in onCreate. Dialog runs
 * onCreate on the first show(), so setData has to follow show(), or the view fields are still
 * null. setData fills the detail texts, picks which parts are visible from the approval status and
 * the handle type, builds the record list through ApprovalAdapter and sets the title through
 * setTitleByState. The close, agree and refuse clicks go through click, which hands the trimmed
 * reason and the approval id to the registered ClickListenerInterface.
 */
package com.soldebex.app.user.businesscar.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.businesscar.moudle.BusinessApply;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.ToastHelper;

/**
 * Shows one business car application. The agree and refuse controls appear only for a pending
 * application whose handle type equals APPROVER; every other case shows the approval record list.
 */
public class ApprovalDialog extends Dialog {
    @BindView(R.id.bus_dialog_close)
    ImageView bus_dialog_close;
    @BindView(R.id.bus_con_reason)
    EditText bus_con_reason;
    @BindView(R.id.ll_bus_con_reason)
    ViewGroup ll_bus_con_reason;
    @BindView(R.id.ll_bus_dialog_btn_container)
    ViewGroup ll_bus_dialog_btn_container;
    @BindView(R.id.bus_dialog_bottom_reason_tip)
    AppCompatTextView bus_dialog_bottom_reason_tip;
    @BindView(R.id.bus_dialog_bottom_reason)
    AppCompatTextView bus_dialog_bottom_reason;
    @BindView(R.id.bus_dialog_bottom_recycler)
    RecyclerView bus_dialog_bottom_recycler;
    @BindView(R.id.tv_use_car_time_val)
    AppCompatTextView tv_use_car_time_val;
    @BindView(R.id.tv_start_place_val)
    AppCompatTextView tv_start_place_val;
    @BindView(R.id.tv_return_place_val)
    AppCompatTextView tv_return_place_val;
    @BindView(R.id.tv_car_val)
    AppCompatTextView tv_car_val;
    @BindView(R.id.tv_applicant_val)
    AppCompatTextView tv_applicant_val;
    @BindView(R.id.tv_deparment_val)
    AppCompatTextView tv_deparment_val;
    @BindView(R.id.tv_reason_val)
    AppCompatTextView tv_reason_val;
    @BindView(R.id.tv_remark_val)
    AppCompatTextView tv_remark_val;
    @BindView(R.id.bus_approval)
    AppCompatTextView bus_approval;
    @BindView(R.id.bus_approval_agree)
    View bus_approval_agree;
    @BindView(R.id.bus_approval_refuse)
    View bus_approval_refuse;

    private final String SPONSOR = "1";
    /**
     * setData compares getHandleType against this value to decide whether the buttons and the
     * reason input are shown.
     */
    private final String APPROVER = "2";
    /**
     * A new adapter is built each time setRecycler runs.
     */
    private ApprovalAdapter approvalAdapter;

    public ApprovalDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
    }

    /**
     * Assigned by setData and read by setTitleByState and click, so setData must run before any
     * button is pressed.
     */
    private BusinessApply apply;
    private ClickListenerInterface clickListenerInterface;

    /**
     * getCarGroupName, getCarNum, getPassengerName, getPhone and getApprovalStatus are
     * dereferenced directly, so a null in any of them throws a NullPointerException.
     */
    public void setData(BusinessApply item) {
        apply = item;
        tv_use_car_time_val.setText(item.getOrderTimeStr());
        tv_start_place_val.setText(item.getStartAddress());
        tv_return_place_val.setText(item.getEndAddress());
        // For a group "SUV" and a count "2", the text becomes "SUV | 2辆".
        tv_car_val.setText(item.getCarGroupName().concat(" | ").concat(item.getCarNum()) + "辆");
        tv_applicant_val.setText(item.getPassengerName().concat(" ").concat(item.getPhone()));
        tv_deparment_val.setText(item.getOrganizationName());
        tv_reason_val.setText(item.getUseReason());
        tv_remark_val.setText(item.getNote());
        // A null or empty refuse reason becomes "", so the later isEmpty checks treat both cases
        // alike.
        String refuseReason = "";
        if (!TextUtils.isEmpty(item.getRefuseReason())) {
            refuseReason = item.getRefuseReason();
        }
        if (item.getApprovalStatus().equals(AppConstant.BUSINESS_APPLY_STATE_ING)) {//待审批
            // When isSelf is true, the buttons and the reason input show, and the record list and
            // refuse reason hide. When false, the reverse happens, but the refuse reason appears
            // only when non-empty.
            boolean isSelf = item.getHandleType().equals(APPROVER);//当前登录用户是该待办事项的审批人
            //审批记录列表
            bus_dialog_bottom_recycler.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(refuseReason)) {
                bus_dialog_bottom_reason_tip.setVisibility(View.GONE);
                bus_dialog_bottom_reason.setVisibility(View.GONE);
            } else {
                bus_dialog_bottom_reason_tip.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                bus_dialog_bottom_reason.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                bus_dialog_bottom_reason.setText(refuseReason);
            }
            ll_bus_dialog_btn_container.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            ll_bus_con_reason.setVisibility(isSelf ? View.VISIBLE : View.GONE);//同意或拒绝时填写原因的容器
            // The record adapter is built only when the record list is visible.
            if (!isSelf) {
                setRecycler();
            }
        } else {//同意和驳回状态显示审批记录列表
            if (!TextUtils.isEmpty(refuseReason)) {
                bus_dialog_bottom_reason_tip.setVisibility(View.VISIBLE);
                bus_dialog_bottom_reason.setVisibility(View.VISIBLE);
                bus_dialog_bottom_reason.setText(refuseReason);
            } else {
                bus_dialog_bottom_reason_tip.setVisibility(View.GONE);
                bus_dialog_bottom_reason.setVisibility(View.GONE);
            }
            bus_dialog_bottom_recycler.setVisibility(View.VISIBLE);
            ll_bus_dialog_btn_container.setVisibility(View.GONE);
            ll_bus_con_reason.setVisibility(View.GONE);
            setRecycler();
        }
        setTitleByState();
    }

    /**
     * A status that matches none of the three constants leaves the title text and color as the
     * layout set them.
     */
    private void setTitleByState() {
        String applyState = apply.getApprovalStatus();
        if (applyState.equals(AppConstant.BUSINESS_APPLY_STATE_ING)) {
            bus_approval.setText("待审批");
            bus_approval.setTextColor(Color.parseColor("#236FB8"));
        } else if (applyState.equals(AppConstant.BUSINESS_APPLY_STATE_REJECT)) {
            bus_approval.setText("审批未通过");
            bus_approval.setTextColor(Color.parseColor("#CC0000"));
        } else if (applyState.equals(AppConstant.BUSINESS_APPLY_STATE_ADOPT)) {
            bus_approval.setText("审批通过");
            bus_approval.setTextColor(Color.parseColor("#00C0A6"));
        }
    }

    /**
     * With a null note list, only a log line is written and the recycler keeps no adapter.
     */
    private void setRecycler() {
        if (apply.getApprovalNoteList() != null) {
            approvalAdapter = new ApprovalAdapter(apply.getApprovalNoteList(), getContext(), bus_dialog_bottom_recycler);
            bus_dialog_bottom_recycler.setAdapter(approvalAdapter);
            // A horizontal list. Together with ApprovalAdapter's width split, the records share
            // the recycler's width.
            bus_dialog_bottom_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            LogUtils.e("approvalNoteList is null");
        }
    }

    public void setClicklistener(ClickListenerInterface mClickListenerInterface) {
        this.clickListenerInterface = mClickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is inflated with no parent because the dialog window becomes its container through
        // setContentView.
        @SuppressLint("InflateParams") View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buscar_approval, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // The window is 90% of the screen width and the full height. 1080 px gives 972 after the
        // cast truncates.
        lp.width = (int) (d.widthPixels * 0.9);
        lp.height = d.heightPixels;
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.bus_dialog_close, R.id.bus_approval_agree, R.id.bus_approval_refuse})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bus_dialog_close:
                dismiss();
                break;
            case R.id.bus_approval_agree:
                if (clickListenerInterface != null) {
                    // Agree accepts an empty reason. Only refuse requires one.
                    String reason = String.valueOf(bus_con_reason.getText()).trim();
                    clickListenerInterface.adopt(reason, apply.getApprovalId());
                }
                // The dialog is dismissed even when no listener is registered.
                dismiss();
                break;
            case R.id.bus_approval_refuse:
                if (clickListenerInterface != null) {
                    String reason = String.valueOf(bus_con_reason.getText()).trim();
                    // An empty trimmed reason shows a toast and returns without dismissing. This
                    // check applies only when a listener is set.
                    if (TextUtils.isEmpty(reason)) {
                        ToastHelper.showToast("请输入审批原因");
                        return;
                    }
                    clickListenerInterface.reject(reason, apply.getApprovalId());
                }
                dismiss();
                break;
        }
    }


    public interface ClickListenerInterface {
        void adopt(String reason, String approvalId);

        void reject(String reason, String approvalId);
    }

}
