/*
 * Shows the passenger's message list with pull-to-refresh and paged loading, and opens a target
 * screen when a message is tapped. CommonRefreshUtil, given this activity as its callback, holds
 * the paging offset and asks for pages through getData(offset). onResume resets that offset and
 * requests page 1 itself. Each POST response is parsed with Gson into PlatFormMessage objects,
 * which either replace the shared list backing the adapter or are appended to it. A tap dispatches
 * on the message's source and, for order messages, on the order's origin.
 */
package com.soldebex.app.user.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.soldebex.app.user.activity.intercity.utils.CommonRefreshUtil;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.activity.person.CouponActivity;
import com.brisalor.user.adapter.ListActivityAdapter;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.bean.PlatFormMessage;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.LogUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FantasyActivity extends BaseActivity implements CommonRefreshUtil.Callback {
    /**
     * This list is shared with the adapter and is only changed in place, never replaced, so
     * notifyDataSetChanged shows its current contents.
     */
    private List<PlatFormMessage> list;

    private RecyclerView list_activities;
    private SmartRefreshLayout refreshLayout;
    private View tv_no_news;
    private CommonRefreshUtil commonRefreshUtil;
    private ListActivityAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fantasy);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle(getString(R.string.title_message_center));
        setBlue();
        // Must exist before initView, because the adapter is constructed with this same list
        // reference.
        list = new ArrayList<>();
        initView();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void initView() {
        list_activities = findViewById(R.id.list_activities);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_no_news = findViewById(R.id.tv_no_news);

        commonRefreshUtil = new CommonRefreshUtil();
        commonRefreshUtil.setPullRefresher(refreshLayout, this);
        adapter = new ListActivityAdapter(list, this);
        AppUtils appUtils = new AppUtils();
        appUtils.setRecycler(adapter, list_activities, LinearLayoutManager.VERTICAL, -1, R.drawable.list_divider_small);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The response handler branches on commonRefreshUtil.getOffset() == 1, not on the offset
        // sent here, so this reset decides whether the first page replaces the list or is appended
        // to it.
        commonRefreshUtil.resetOffSet();
        getMessageList(1);

    }


    private void getMessageList(int offset) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", LocationApplication.uid);
        // The offset is sent as a string form parameter together with the uid held in
        // LocationApplication.
        param.put("offset", String.valueOf(offset));
        String url = "https://userapi.example/rest/api/user/messages/getAllPassengerMessage";
        VolleyRequestUtil.RequestPost(this, url, "", param,
                new VolleyListenerInterface(this) {

                    @Override
                    public void onMySuccess(JSONObject result) {
                        // optInt returns 0 when errorCode is missing, so a response without that
                        // key is treated as success.
                        if (result.optInt("errorCode") == 0) {
                            JSONObject data = result.optJSONObject("data");
                            // The anonymous TypeToken subclass keeps the generic
                            // List<PlatFormMessage> type so Gson can build typed elements from the
                            // messageList JSON string.
                            Type type = new TypeToken<List<PlatFormMessage>>() {
                            }.getType();
                            List<PlatFormMessage> datas = new Gson().fromJson(data.optString("messageList"), type);
                            LogUtils.i("getAllPassengerMessage===success===" + result.toString());
                            // On page 1, an empty result shows tv_no_news and hides the refresh
                            // layout while leaving the old list untouched; otherwise the list is
                            // replaced. Later pages are always appended. For example, offset 1
                            // with 0 items shows the placeholder, and offset 2 with 5 items adds
                            // them after the existing rows.
                            if (commonRefreshUtil.getOffset() == 1) {
                                refreshLayout.finishRefresh();
                                if (datas.size() == 0) {
                                    tv_no_news.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    tv_no_news.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    list.clear();
                                    list.addAll(datas);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                tv_no_news.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                list.addAll(datas);
                                adapter.notifyDataSetChanged();
                                // Load-more is finished only on the later-page path, and refresh
                                // only on the first-page path.
                                refreshLayout.finishLoadMore();
                            }

                            // The listener is set again after every successful response. It looks
                            // up the item by position at click time, so it reads the list as it is
                            // then.
                            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int viewType, Object o, int position) {
                                    PlatFormMessage msg = list.get(position);
                                    // Source 1 opens the web screen only when type is not 1 and
                                    // content contains "http", using content as the url. Source 2
                                    // opens coupons, and source 3 opens an order screen. Any other
                                    // source does nothing.
                                    switch (msg.getMessageFrom()) {
                                        case 1:
                                            if (msg.getType() != 1) {
                                                String content = msg.getContent();
                                                if (content.contains("http") || content.contains("https")) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, CommonWebActivity.class);
                                                    intent.putExtra(CommonWebActivity.WEB_TITLE, msg.getTitle());
                                                    intent.putExtra(CommonWebActivity.WEB_URL, content);
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        case 2://优惠券
                                            // Switch cases share one scope, so the intent declared
                                            // here is also visible in case 3, which assigns it
                                            // before each use.
                                            Intent intent = new Intent();
                                            intent.setClass(mContext, CouponActivity.class);
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            String orderId = msg.getOrderId();
                                            int orderFrom = msg.getOrderFrom();
                                            // Origin 1 opens the intercity trip screen, and 9 and
                                            // 11 open nothing. 10 and every other value open the
                                            // regular trip screen, and both screens receive
                                            // orderId.
                                            switch (orderFrom) {
                                                case 1://跨城订单
                                                    intent = new Intent();
                                                    intent.setClass(mContext, Inter2_4TravelActivity.class);
                                                    intent.putExtra("orderId", orderId);
                                                    startActivity(intent);
                                                    break;
                                                case 9:
                                                case 11:
                                                    break;
                                                case 10:
                                                default:
                                                    intent = new Intent();
                                                    intent.setClass(mContext, TravelActivity2_3.class);
                                                    intent.putExtra("orderId", orderId);
                                                    startActivity(intent);
                                                    break;
                                            }

                                            break;
                                    }
                                }
                            });


                        } else {
                            // A nonzero errorCode ends both the refresh and the load-more state,
                            // because which one is pending is not tracked here, and shows a
                            // failure toast.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ShowToast("消息列表获取失败");
                        }

                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // A network or server error is handled the same way as a nonzero
                        // errorCode: both loading states end and the failure toast is shown.
                        LogUtils.e("getAllPassengerMessage===error===" + error.toString());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ShowToast("消息列表获取失败");

                    }

                });
    }

    @Override
    public void getData(int offset) {
        getMessageList(offset);
    }


}
