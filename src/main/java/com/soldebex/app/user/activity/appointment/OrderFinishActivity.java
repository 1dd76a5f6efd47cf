/*
 * Screen shown once an order is done: it sets a title from an extra or a default, then loads
 * evaluation tags and offers a rating dialog built from them. Submitting the dialog posts a review
 * for the order_id extra, and on success, like the home button, calls AppManager's
 * finishOtherAtivity. The activity registers itself with AppManager in onCreate, and the tags
 * request is repeated on each resume until one succeeds.
 */
package com.soldebex.app.user.activity.appointment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.bean.RequestEvaluationTagsBean;
import com.soldebex.app.user.activity.appointment.bean.RequestReviewBean;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.bean.evaluate.EvaluateBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ViewBindUtil;
import com.soldebex.app.user.view.NetOrderEvaluateDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

public class OrderFinishActivity extends BaseActivity implements View.OnClickListener {

    protected AppCompatTextView text_home;
    private EvaluateBean evaluateBean;
    private NetOrderEvaluateDialog dialog;

    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        // An empty or missing finishTitle extra falls back to the payment success string.
        String title = getIntent().getStringExtra("finishTitle");
        if (TextUtils.isEmpty(title)) {
            setTitle(getResources().getText(R.string.text_payment_successful));
        } else {
            setTitle(title);
        }
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        // Registers this activity with the same AppManager that the home button and a successful
        // review call finishOtherAtivity on.
        AppManager.getAppManager().addActivity(this);
        initView();
        getType();
    }

    private void getType() {
        // When the TYPE extra is absent, type becomes 2.
        type = getIntent().getIntExtra("TYPE", 2);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            // Only the left title-bar button is handled; it closes the screen.
            case LEFT:
                finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // evaluateBean stays null until a tags request succeeds, so each resume retries; onFail is
        // empty, so failures leave no trace on screen.
        if (evaluateBean == null)
            getEvaluationTags();
    }

    private void initView() {
        // ViewBindUtil must fill text_home from the decor view before the next line attaches the
        // click listener.
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        text_home.setOnClickListener(this);
    }


    private void autoOrder() {
        finish();
    }

    private void setDialog() {
        // The dialog is built once from the first loaded evaluateBean and reused on later calls.
        if (dialog == null) {
            dialog = new NetOrderEvaluateDialog(this).build(evaluateBean);
            dialog.submit(new NetOrderEvaluateDialog.OnGetSelect() {
                @Override
                public void getSelect(String tag_id, String memo) {
                    evaluate(tag_id, memo);

                }
            });
        }
        // With the test-emulator flag set, the dialog is skipped and the screen simply finishes.
        if (AppConstant.testEmulator) {
            autoOrder();
        } else {
            dialog.show();
        }

    }

    private void getEvaluationTags() {
        EasyHttp.post(this)
                .api(new RequestEvaluationTagsBean())
                .request(new OnHttpListener<ResponseBaseData<EvaluateBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<EvaluateBean> result) {
                        // Only error code 0 with data stores the tags and opens the dialog; any
                        // other reply shows the server's message.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            evaluateBean = result.getData();
                            setDialog();
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_home:
                AppManager.getAppManager().finishOtherAtivity();
                break;
        }
    }


    private void evaluate(String tag_id, String memo) {
        EasyHttp.post(this)
                .api(new RequestReviewBean(getIntent().getStringExtra("order_id"), tag_id, memo))
                .request(new OnHttpListener<ResponseBaseData<RequestReviewBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestReviewBean.DataBean> result) {
                        // Only error code 0 leads to finishOtherAtivity; other codes and network
                        // failures leave the screen as it is.
                        if (result.getErrorCode() == 0)
                            AppManager.getAppManager().finishOtherAtivity();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
}
