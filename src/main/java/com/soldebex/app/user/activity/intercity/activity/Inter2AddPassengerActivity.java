/*
 * Lets the user manage saved passenger contacts and return a selection to the caller. The
 * presenter loads, edits and deletes contacts and reports back through this activity's callback
 * methods. The adapter is built from the first loaded list and reused afterwards. Rows name their
 * target through currentEditPos and interContactTemp, which the success callbacks then read, so an
 * edit or delete has to start from an adapter row before its result arrives. A global layout
 * listener shifts the entry form above the soft keyboard, and the confirm button returns the
 * adapter's chosen contacts through setResult.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.travel.module.InterContact;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.SoftKeyBoardListener;
import com.soldebex.app.user.view.inter.AddPassengerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Inter2AddPassengerActivity extends BaseActivity implements AddPassengerView.Callback, InterPassengerPresenter.Callback{


    @BindView(R.id.addPassengerView)
    AddPassengerView addPassengerView;

    @BindView(R.id.recycler_passenger)
    RecyclerView recycler_passenger;

    @BindView(R.id.common_btn)
    AppCompatTextView common_btn;

    private InterPassengerPresenter interPassengerPresenter;
    private List<InterContact> mInfos;
    private InterContact interContactTemp;
    /**
     * Adapter row last picked for an edit or a delete. A value of -1 means none, and it is reset
     * to -1 whenever a fresh list is applied.
     */
    private int currentEditPos = -1;
    private CustomDialog customDialog;
    /**
     * Set only after a successful add has triggered a reload, so the next list is merged with
     * addLastDataAfterAdd instead of replacing the rows. It is cleared after each list is applied.
     */
    private boolean justAddData = false;
    private SoftKeyBoardListener softKeyBoardListener;
    private InterPassengerEditAdapter interPassengerEditAdapter;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar == TitleBar.LEFT) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_add_passenger);
        ButterKnife.bind(this);
        addPassengerView.setCallback(this);
        interPassengerPresenter = new InterPassengerPresenter(this);
        interPassengerPresenter.setCallback(this);
        interPassengerPresenter.reqContacts();
        setTitle("添加乘客");
        setNavBtn(R.mipmap.ic_back_black, 0);
        setBlue();
        // Confirm stays disabled until the adapter's select callback enables it.
        common_btn.setEnabled(false);
        softKeyBoardListener = new SoftKeyBoardListener(this);
        ConstraintLayout root = findViewById(R.id.rootView);
        // Runs on every layout pass to keep the form clear of the keyboard.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                // Height of the screen below the visible frame; more than 100 pixels is taken to
                // mean the keyboard is open. Example: a root height of 2000 with a visible bottom
                // of 1200 gives 800, and a form ending at 1400 is scrolled by y = 1400 - 1200 =
                // 200.
                int heightDiff = screenHeight - r.bottom;
                if (heightDiff > 100) {
                    int[] location = new int[2];
                    addPassengerView.getLocationInWindow(location);
                    int viewBottom = location[1] + addPassengerView.getHeight();
                    int keyboardTop = r.bottom;
                    int y = viewBottom - keyboardTop;
                    addPassengerView.scrollTo(0, y);
                } else {
                    // With the keyboard closed, the form's content returns to its unshifted
                    // position.
                    addPassengerView.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public void bottomEditData(String name, String idCard, boolean isEdit) {
        // In edit mode the contact picked through the adapter's edit callback is updated in place
        // and sent. Add mode builds a new contact from the form values.
        if(isEdit){
            interContactTemp.setName(name);
            interContactTemp.setIdNum(idCard);
            interPassengerPresenter.editContacts(interContactTemp, isEdit);
        }else{
            InterContact contact = new InterContact();
            contact.setName(name);
            contact.setIdNum(idCard);
            interPassengerPresenter.editContacts(contact, isEdit);
        }

    }

    @Override
    public void dismissView() {
        if(softKeyBoardListener != null)
            softKeyBoardListener.hideSoftKeyBoard(addPassengerView.getWindowToken());
    }


    @Override
    public void editContact(boolean isSuccess, InterContact resultContact, boolean isEdit) {
        // Failures are ignored. A successful edit replaces the row at currentEditPos with the
        // returned contact. A successful add reloads the whole list and flags justAddData so that
        // gainContactList merges it.
        if(isSuccess){
            if(isEdit){
                interPassengerEditAdapter.updateData(currentEditPos, resultContact);
            }else{
                justAddData = true;
                interPassengerPresenter.reqContacts();
            }
        }
    }

    @Override
    public void delContact(boolean isSuccess) {
        if(isSuccess){
            // Removes the row that was recorded when the delete was confirmed in the dialog.
            interPassengerEditAdapter.remove(currentEditPos);
        }
    }

    @OnClick({R.id.tv_add_passenger, R.id.common_btn})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_add_passenger:
                // Opens the form empty and in add mode.
                addPassengerView.showView(false, "", "");
                break;
            case R.id.common_btn:
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) interPassengerEditAdapter.gainData());
                // The chosen contacts travel as a Serializable list under "data".
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void gainContactList(List<InterContact> data) {
        // The first list creates the adapter, its layout and its row callbacks; later lists only
        // update it.
        if (interPassengerEditAdapter == null) {
            mInfos = new ArrayList<>();
            mInfos.addAll(data);
            interPassengerEditAdapter = new InterPassengerEditAdapter(mInfos, getApplicationContext());
            new AppUtils().setRecycler(interPassengerEditAdapter, recycler_passenger, OrientationHelper.VERTICAL, -1, R.drawable.list_divider_default);
            interPassengerEditAdapter.setCallback(new InterPassengerEditAdapter.Callback() {

                @Override
                public void del(InterContact contact, int pos) {
                    // Ignores a second delete tap while a confirmation dialog is already showing.
                    if (customDialog != null && customDialog.isShowing()) {
                        return;
                    }
                    customDialog = new CustomDialog(Inter2AddPassengerActivity.this);
                    customDialog.builder(true).
                            setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            }).
                            setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is recorded only on confirm, so cancelling
                                    // leaves currentEditPos unchanged.
                                    currentEditPos = pos;
                                    interPassengerPresenter.delContacts(contact.getId());
                                    customDialog.dismiss();
                                }
                            }).setBottomTitle("删除乘客信息" ,"确定要删除乘客信息吗").show();
                }

                @Override
                public void edit(InterContact contact, int pos) {
                    // Remembered so that bottomEditData and editContact know which contact and
                    // which row the form's result applies to.
                    currentEditPos = pos;
                    interContactTemp = contact;
                    addPassengerView.showView(true, contact.getName(), contact.getIdNum());
                }

                @Override
                public void select(boolean canSelect) {
                     common_btn.setEnabled(canSelect);
                }
            });
        } else {
            currentEditPos = -1;
            if(justAddData){
                interPassengerEditAdapter.addLastDataAfterAdd(data);
            }else{
                interPassengerEditAdapter.upateInfosNormal(data);
            }

        }
        justAddData = false;
    }

}
