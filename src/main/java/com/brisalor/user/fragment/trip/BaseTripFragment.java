/*
 * Shows the user's trip orders in a list that pages through the server's order endpoint, with
 * pull-to-refresh and load-more. A load starts from onResume, from becoming visible, or from the
 * refresh layout. Each load goes through getOrders, whose callback fills orderList. The list is
 * then shown by setData, either directly during a refresh or load-more, or through a message to
 * ThisHandler. The callbacks share offset, isRefresh, isLoadmore and orderList, so a new request
 * reads whatever the previous gesture left there.
 */
package com.brisalor.user.fragment.trip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brisalor.user.R;
import com.brisalor.user.activity.person.center_new.NewTripActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.activity.TravelActivity2_3;
import com.brisalor.user.travel.module.OrderInfo;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BaseTripFragment extends Fragment {


    private static final String TAG = "BaseTripFragment";

    /**
     * Holds the most recent instance built by getBean; each call to getBean replaces it.
     */
    protected static BaseTripFragment baseTripFragment;
    protected RecyclerView list_trip;
    protected ViewGroup lay_msg;
    protected AppCompatTextView text_msg;
    protected ThisAdapter adapter;
    protected ThisHandler thisHandler;
    private RefreshLayout refreshLayout;

    /**
     * Page number sent to the server; it restarts at 1 for a fresh load and grows by one per
     * load-more.
     */
    private int offset = 1;

    /**
     * Set by the load-more gesture so the response is shown directly rather than through the
     * handler.
     */
    private boolean isLoadmore = false;

    private boolean isRefresh = false;
    /**
     * Shared with the adapter by reference, so rows added here appear once the adapter is
     * notified.
     */
    protected List<OrderInfo> orderList =  new ArrayList<>();

    /**
     * Builds a new fragment, stores it in the static field and returns it.
     */
    public static BaseTripFragment getBean(BaseTripFragment.TripStatus type) {
        baseTripFragment = new BaseTripFragment();
        return baseTripFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisHandler = new ThisHandler(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_base, container, false);

        initView(view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is true unless the host pager cleared it, so page 1 loads on the
        // first resume and on every resume while visible.
        if (adapter == null || getUserVisibleHint()) {
            offset = 1;
            getOrders(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 可见时重新加载订单列表
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the reload in onResume only when the fragment is already resumed; an unresumed
        // fragment reloads through its own onResume later.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    private void initView(View view) {
        list_trip = view.findViewById(R.id.list_trip);
        lay_msg = view.findViewById(R.id.lay_msg);
        text_msg = view.findViewById(R.id.text_msg);
        // Sets the empty-state text, which means "no orders".
        text_msg.setText("暂无订单");

        list_trip.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout =  view.findViewById(R.id.refreshLayout);

        setPullRefresher();

    }

    /**
     * 根据列表设置列表状态
     */
    private void setData() {
        // The response can arrive after the host activity has closed; touching views then is
        // skipped.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()){
            return;
        }

        if (orderList!=null && orderList.size()> 0) {
            list_trip.setVisibility(View.VISIBLE);
            lay_msg.setVisibility(View.GONE);
            // The first non-empty result creates the adapter; later results hand the same list to
            // reset and redraw.
            if (adapter==null){
                adapter = new ThisAdapter(orderList);
                list_trip.setAdapter(adapter);
            }else {
                adapter.reset(orderList);
            }
        } else {
            // An empty list hides the RecyclerView, and none shows the message only inside
            // NewTripActivity.
            list_trip.setVisibility(View.GONE);
            none();
        }
    }

    protected void getOrders(int type){
        // Every value is sent as a string, for example type 0 and offset 2 become "0" and "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("type",type+"");
        params.put("uid", LocationApplication.uid);
        params.put("offset", offset+"");

        // The request needs an activity context for Volley, so a detached fragment sends nothing.
        if(getContext()==null){
            return;
        }
        // The request tag carries the type, so type 0 is tagged "GET_ALL_ORDER0".
        VolleyRequestUtil.AddRequestPost(getActivity(), "https://userapi.tripapp.example/rest/api/travel/mobile/getAllOrder", "GET_ALL_ORDER"+type, params, new VolleyListenerInterface(getActivity()) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // Page 1 replaces the list, while any later page appends to what is already
                    // loaded.
                    if(offset==1){
                        orderList.clear();
                    }
                    if (result.getInt("errorCode") == 0) {
                        JSONObject json = result.getJSONObject("data");
                        // Concatenating with an empty string yields the array's JSON text, so an
                        // empty page reads exactly "[]".
                        String list = json.get("orderList")+"";
                        if (!"[]".equals(list)) {
                            // The TypeToken keeps the generic element type so Gson builds
                            // OrderInfo objects rather than maps.
                            List<OrderInfo> order = new Gson().fromJson(list, new TypeToken<ArrayList<OrderInfo>>() {
                            }.getType());
                            orderList.addAll(order);
                            // During a refresh or load-more the flags are reset, the list is set
                            // directly and the handler is skipped.
                            if(isRefresh||isLoadmore){
                                isLoadmore = false;
                                isRefresh = false;
                                setData();
                                return;
                            }
                        } else {
                            // An empty page during a refresh or load-more returns here, so the
                            // rows already loaded stay on screen.
                            if(isRefresh||isLoadmore){
                                return;
                            }
                            orderList.clear();
                            none();
                        }
                        // 发送
                        if(!isLoadmore&&!isRefresh){
                            thisHandler.sendEmptyMessage(1);
                        }
                    } else if(getActivity() != null && getActivity()!=null && getActivity() instanceof NewTripActivity){
                        if(!TextUtils.isEmpty(result.getString("message"))){
                            ToastHelper.showToast(result.getString("message"));
                        }
                    }
                    // Clears both gesture flags after a normal load or a server error, so the next
                    // load is treated as ordinary.
                    isLoadmore = false;
                    isRefresh =false;
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onMyError(VolleyError error) {
                if(getActivity() != null && getActivity()!=null && getActivity() instanceof NewTripActivity){
                    // The toast text means the network is unavailable; it is shown only inside
                    // NewTripActivity.
                    ToastHelper.showToast("当前网络不可用，请检查网络连接");
                }
            }
        });
    }

    /**
     * 显示暂无订单
     */
    private void none() {
        if (getActivity() != null && getActivity() instanceof  NewTripActivity) {
            list_trip.setVisibility(View.GONE);
            // Casting asserts the host type already checked by instanceof.
            NewTripActivity activity = (NewTripActivity) getActivity();
            lay_msg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 收到消息后刷新列表
     */
    protected static class ThisHandler extends Handler {

        /**
         * Keeps a direct reference to the fragment so handleMessage can call its private setData.
         */
        protected BaseTripFragment fragment;

        private ThisHandler(BaseTripFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message arriving after the fragment lost its activity is dropped.
            if (fragment.getActivity() == null) {
                return;
            }
            if (msg.what == 1) {
                fragment.setData();
            }

        }
    }

    private class ThisAdapter extends RecyclerView.Adapter {

        private List<OrderInfo> list;

        /**
         * Formats appointment times as month, day, hour and minute with Chinese month and day
         * markers.
         */
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

        private ThisAdapter(List<OrderInfo> list) {
            this.list = list;
        }

        /**
         * Takes the list again and redraws every row; here it is always orderList itself.
         */
        private void reset(List<OrderInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThisHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_trip_finish, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final OrderInfo orderInfo = list.get(position);
            ThisHolder thisHolder = (ThisHolder) holder;
            // Long.valueOf turns the appointment time into a number that SimpleDateFormat reads as
            // epoch milliseconds.
            thisHolder.text_time.setText(simpleDateFormat.format(Long.valueOf(orderInfo.getAppointment_time())));
            thisHolder.text_start.setText(orderInfo.getStart_poinit());
            thisHolder.text_end.setText(orderInfo.getEnd_point());
            thisHolder.text_type.setText(orderInfo.getOrderTypeStr());
            thisHolder.text_status.setText(getStatusStringByStatus(orderInfo.getOrder_status()));
            // Every status is drawn in the same gray, whatever its code.
            thisHolder.text_status.setTextColor(getResources().getColor(R.color.guoli_text_gray1));
            thisHolder.lay_trip_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens TravelActivity2_3 with the order id as the extra
                    // "orderId".
                    Intent intent = new Intent(getActivity(), TravelActivity2_3.class);
                    intent.putExtra("orderId", orderInfo.getId());
                    getActivity().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private boolean isOrderCancel(int orderStatus) {
            // These cancellation codes are the same ones that getStatusStringByStatus labels as
            // cancelled.
            return orderStatus == 30 || orderStatus == 40 || orderStatus == 45;
        }

        private boolean isOrderComplete(int orderStatus) {
            // Codes 20, 25 and 35 are the pending-payment, pending-review and completed states in
            // getStatusStringByStatus.
            return orderStatus == 20 || orderStatus == 25 || orderStatus == 35;
        }

        private class ThisHolder extends RecyclerView.ViewHolder {

            private AppCompatTextView text_time;
            private AppCompatTextView text_start;
            private AppCompatTextView text_end;
            private AppCompatTextView text_type;
            private AppCompatTextView text_status;
            private LinearLayout lay_trip_bg;

            private ThisHolder(@NonNull View itemView) {
                super(itemView);
                text_time = itemView.findViewById(R.id.text_time);
                text_start = itemView.findViewById(R.id.text_start);
                text_end = itemView.findViewById(R.id.text_end);
                text_type = itemView.findViewById(R.id.text_type);
                text_status = itemView.findViewById(R.id.text_status);
                lay_trip_bg = itemView.findViewById(R.id.lay_trip_bg);
            }
        }
    }


    private void setPullRefresher(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The flag makes the response call setData directly once rows arrive.
                isRefresh = true;
                offset  = 1;
                // Clearing and notifying first removes stale rows before the new page 1 arrives.
                orderList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getOrders(0);

                // Closes the header after 2000 ms whether or not the response has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadmore  = true;
                // Moves to the next page, so offset 1 becomes 2 and the callback appends rather
                // than clears.
                offset++;
                getOrders(0);

                refreshlayout.finishLoadMore(2000);
                // Also closes any refresh header left open while loading more.
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Passed to getBean; it has seven constants, status_0 to status_6.
     */
    public enum TripStatus {
        /* 状态 */
        status_0,
        status_1,
        status_2,
        status_3,
        status_4,
        status_5,
        status_6
    }

    /**
     * Turns a server status code into a label: 1 or 5 means booking, 10 or 15 means on the trip,
     * 20 means awaiting payment, 25 means awaiting review, 30, 40 or 45 means cancelled, and 35
     * means completed.
     */
    private String getStatusStringByStatus(int status){
        String statusStr = "";
        switch (status) {
            case 1:
            case 5:
                statusStr = "预约中";
                break;
            case 10:
            case 15:
                statusStr = "行程中";
                break;
            case 20:
                statusStr = "待付款";
                break;
            case 25:
                statusStr = "待评价";
                break;
            case 30:
            case 40:
            case 45:
                statusStr = "已取消";
                break;
            case 35:
                statusStr = "已完成";
                break;

        }
        // Any other code yields an empty string, which leaves the status field blank.
        return statusStr;

    }
}
