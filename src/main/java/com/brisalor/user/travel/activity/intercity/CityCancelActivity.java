/*
 * Shows the cancel screen for an intercity order. onCreate reads the order id, binds the views and
 * sets the back button and title, then initData asks the server for the cancel reasons. A
 * successful reply is parsed into a list of maps that initAdapter shows in the reasons list.
 * cancelOrder takes the reason checked in that adapter, posts it with the user id and order id,
 * and closes the screen when the server reports success. The title bar's left button also closes
 * the screen.
 */
package com.brisalor.user.travel.activity.intercity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.LocationApplication;
import com.brisalor.user.travel.adapter.ReasonItemAdapter;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.StatusBarCompatUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CityCancelActivity extends BaseActivity {

    /**
     * The activity itself, kept as the context for the requests and their listener objects.
     */
    private Context mContext;

    @BindView(R.id.cancel_reasons_lv)
    ListView cancelReasonsLV;
    @BindView(R.id.cancel_reason_et)
    EditText cancelReasonET;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.cancel_rg)
    RadioGroup cancelRG;
    @BindView(R.id.cancel_user_rbtn)
    RadioButton cancelUserRbtn;
    @BindView(R.id.cancel_time_rbtn)
    RadioButton cancelTimeRbtn;
    @BindView(R.id.cancel_driver_rbtn)
    RadioButton cancelDriverRbtn;
    @BindView(R.id.cancel_others_rbtn)
    RadioButton cancelOthersRbtn;

    /**
     * Holds the parsed reasons. Each map is expected to carry the "number" and "content" keys that
     * cancelOrder reads. The list is replaced as a whole on a successful load.
     */
    private List<Map> data = new ArrayList<>();
    private ReasonItemAdapter adapter;
    /**
     * Sent as "orderId" in the cancel request; read from the "orderId" extra in onCreate.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.resetStatusBarIconColor(this,true);
        setContentView(R.layout.activity_city_cancel);

        mContext = this;
        // getStringExtra returns null when the extra is absent, and that null would then be sent
        // as "orderId".
        orderId = getIntent().getStringExtra("orderId");
        AppManager.getAppManager().addActivity(this);
        // Must come after setContentView, because the generated binding looks up every view in the
        // window's decor view and throws if a required view is not there yet.
        ButterKnife.bind(CityCancelActivity.this);

        setNavBtn(R.mipmap.ic_back_gray, 0);
        setTitle(getResources().getText(R.string.cancel_order));
        // Runs after binding so that initAdapter, called from the response, can reach
        // cancelReasonsLV.
        initData();
    }

    private void initData() {
        HashMap hashMap = new HashMap();
        // Posts an empty parameter map. The reply's "data.cancelSelectors" field is expected to
        // hold a JSON array of reason objects.
        VolleyRequestUtil.RequestPost(mContext, "https://api.example/rest/api/ic/getAllCancleReason", "", hashMap, new VolleyListenerInterface( mContext) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    if (result.getInt("errorCode")==0) {
                        // The array is turned back into JSON text so that Gson can parse it. An
                        // empty array "[]" skips parsing, which leaves data unchanged and the
                        // adapter unset.
                        String cancelSelectors = result.getJSONObject("data").get("cancelSelectors").toString();
                        if (!"[]".equals(cancelSelectors)) {
                            Gson gson = new Gson();
                            // With a raw Map type, Gson fills each map with its default types, so
                            // JSON numbers arrive as Double.
                            Type listType = new TypeToken<ArrayList<Map>>(){}.getType();
                            data = gson.fromJson(cancelSelectors, listType);
                            initAdapter();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Builds a new adapter over the current data each time it is called and attaches it to the
     * list.
     */
    private void initAdapter() {
        adapter = new ReasonItemAdapter(this, data);
        cancelReasonsLV.setAdapter(adapter);

        cancelReasonsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick(R.id.cancel_btn)
    public void clicked(View view) {
    }

    /**
     * Sends nothing unless an adapter exists and it reports a checked reason. With no reasons
     * loaded, the call has no effect.
     */
    private void cancelOrder() {
        Map hashMap = new HashMap();
        if (adapter != null && adapter.getChecked() != null) {
            Map checked = adapter.getChecked();
            hashMap.put("uid", LocationApplication.uid);
            // Because Gson stored the number as a Double, toString yields text such as "2.0" for a
            // reason number of 2. That text is then passed to AppUtils.getInt.
            hashMap.put("reasonNumber", AppUtils.getInt(checked.get("number").toString()));
            hashMap.put("reasonNote",checked.get("content").toString());
            hashMap.put("orderId",orderId);

            VolleyRequestUtil.RequestPost(mContext, "https://api.example/rest/api/ic/cancelOrder", "", hashMap, new VolleyListenerInterface( mContext) {
                @Override
                public void onMySuccess(JSONObject result) {
                    try{
                        // Only errorCode 0 closes the screen. Any other code is logged with the
                        // server's message, and the user stays on this page.
                        if (result.getInt("errorCode") == 0){
                            LogUtils.e("cancelOrder===success==="  + result.toString());
                            finish();
                        }else{
                            LogUtils.e("cancelOrder===message==="  + result.getString("message"));
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
                @Override
                public void onMyError(VolleyError error) {
                    LogUtils.e("cancelOrder===error==="  + error.toString());
                }
            });
        }
    }

    /**
     * Only LEFT, the back arrow set in onCreate, is handled. Other title bar events are ignored.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
        }
    }

}
