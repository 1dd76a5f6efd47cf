/*
 * Shows an order-finished screen titled from the "finishTitle" extra, then fetches evaluation tags
 * from the server and opens an evaluation dialog built from them. When the user submits content
 * and tags, evaluate posts them with the intent's order_id. If the TYPE extra is 1 the post goes
 * through BusinessTravelPresenter, otherwise through a direct Volley request. A successful result
 * calls finishOtherAtivity on AppManager. The tag fetch is repeated on every resume until
 * evaluateBean is set, and the dialog is created once and then reused.
 */
package com.brisalor.user.activity.appointment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.bean.evaluate.EvaluateBean;
import com.brisalor.user.businesscar.activity.BusinessTravelPresenter;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ViewBindUtil;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.NetOrderEvaluateDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderFinishActivity extends BaseActivity implements View.OnClickListener, BusinessTravelPresenter.EvaluationCallback {


    protected AppCompatTextView text_home;
    private int type;
    private BusinessTravelPresenter businessTravelPresenter;
    private EvaluateBean evaluateBean;
    private NetOrderEvaluateDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        // If the extra is missing or empty, the payment-successful string is used as the title.
        String finishTitle = getIntent().getStringExtra("finishTitle");
        if (TextUtils.isEmpty(finishTitle)) {
            setTitle(getResources().getText(R.string.text_payment_successful));
        } else {
            setTitle(finishTitle);
        }
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        // Registers with AppManager, whose finishOtherAtivity is what the home button and a
        // successful evaluation call.
        AppManager.getAppManager().addActivity(this);
        initView();
        // Runs inside onCreate, before the first onResume starts the tag fetch, so type and the
        // presenter are set before any evaluate call can happen.
        getType();
    }

    private void getType(){
        // The default is 2 when the extra is absent. Only type 1 creates businessTravelPresenter,
        // and evaluate uses the presenter only when type is 1.
        type = getIntent().getIntExtra("TYPE",2);
        if(type == 1)businessTravelPresenter = new BusinessTravelPresenter(httpUtil);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarType, View v) {
        if (titleBarType.equals(TitleBar.LEFT)) {
            //返回事件处理
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // evaluateBean is set only by a successful tag response, so after an error or a non-zero
        // errorCode the fetch runs again on the next resume.
        if(evaluateBean == null){
            getEvaluationTags();
        }
    }

    private void initView() {
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        text_home.setOnClickListener(this);
    }

    /**
     * Used in place of showing the dialog when AppConstant.testEmulator is set, so the screen
     * closes without an evaluation.
     */
    private void autoOrder() {
        finish();
    }

    /**
     * Builds the dialog once from the evaluateBean current at that time. Later calls reuse the
     * same dialog and its submit listener, and only show it again.
     */
    private void setDialog(){
        if (dialog == null) {
            dialog = new NetOrderEvaluateDialog(this).build(evaluateBean);
            dialog.submit(new NetOrderEvaluateDialog.OnGetSelect() {
                @Override
                public void getSelect(String content, String tags) {
                    evaluate(content,tags);
                }
            });
        }
        if(AppConstant.testEmulator){
            autoOrder();
        }else {
            dialog.show();
        }
    }


    class Tags{
        private String id;
        private String name;

        public Tags(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private void getEvaluationTags(){
        // Posts with an empty parameter map. onMyError does nothing, so evaluateBean stays null
        // and onResume fetches again.
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.example/rest/api/travel/mobile/getEvaluationTags", "", new HashMap<String, String>(), new VolleyListenerInterface(this) {
            @Override
            public void onMyError(VolleyError error) {

            }
            @Override
            public void onMySuccess(JSONObject result) {
                try{
                    if(result.getInt("errorCode") == 0){
                        // The whole response object, not only a data field, is mapped into
                        // EvaluateBean before the dialog is built from it.
                        evaluateBean = JsonUtils.fromJsonToO(String.valueOf(result),EvaluateBean.class);
                        setDialog();
                    }
                    else{
                        // On a non-zero errorCode the server's message is shown and no dialog
                        // appears.
                        ShowToast(result.getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_home:
                AppManager.getAppManager().finishOtherAtivity();
                break;
        }
    }

    /**
     * Called back by BusinessTravelPresenter for type 1 orders. The success flag is not read, so
     * finishOtherAtivity runs whatever its value.
     */
    @Override
    public void setUserEvaluation(boolean success) {
        AppManager.getAppManager().finishOtherAtivity();
    }

    /**
     * Sends order_id from the launching intent together with the dialog's content and tags. Type 1
     * hands the map to the presenter with this activity as callback. Any other type posts directly
     * and acts only when errorCode is 0.
     */
    private void evaluate(String content,String tags){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", getIntent().getStringExtra("order_id"));
        params.put("evaluation", content);
        params.put("tags", tags);
        if (type == 1) {
            businessTravelPresenter.setUserEvaluation(params, this);
        }
        else {
            VolleyRequestUtil.RequestPost(this, "https://userapi.example/rest/api/travel/mobile/setUserEvaluation", "", params, new VolleyListenerInterface(this) {
                @Override
                public void onMyError(VolleyError error) {
                }

                @Override
                public void onMySuccess(JSONObject result) {
                    try {
                        if (result.getInt("errorCode") == 0) {
                            AppManager.getAppManager().finishOtherAtivity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
