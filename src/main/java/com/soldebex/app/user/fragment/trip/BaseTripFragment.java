/*
 * Shows the signed-in user's orders as a pull-to-refresh, paged list and opens a trip detail
 * screen when a row is tapped. onResume resets the page offset to 1 and calls getOrders.
 * setUserVisibleHint also calls onResume when the page becomes visible. getOrders posts the
 * order-list request and appends the results to the shared orderList. A first load renders through
 * ThisHandler message 1, while refresh and load-more results call setData directly. setData
 * creates the adapter once and afterwards resets it with the same list.
 */
package com.soldebex.app.user.fragment.trip;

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

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.center_new.NewTripActivity;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.bean.RequestAllOrderBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A list fragment whose request state (offset, isRefresh, isLoadmore) is shared between the
 * refresh-layout listeners and the asynchronous response callback.
 */
public class BaseTripFragment extends Fragment {
    public enum TripStatus {
        status_0,
        status_1,
        status_2,
        status_3,
        status_4,
        status_5,
        status_6
    }
    private RefreshLayout refreshLayout;
    /**
     * 1-based page number sent to the server. It is reset to 1 on resume and on pull-down, and
     * increased on pull-up; a successful response with offset 1 clears orderList before appending.
     */
    private int offset = 1;
    /**
     * These flags are true while a pull-up or pull-down request is outstanding; they make a
     * success render through setData directly instead of through thisHandler.
     */
    private boolean isLoadmore = false;
    private boolean isRefresh = false;
    /**
     * Holds the instance most recently created by getBean; each call replaces it.
     */
    protected static BaseTripFragment baseTripFragment;
    protected RecyclerView list_trip;
    /**
     * The adapter is given this same list reference, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    protected List<OrderInfo> orderList = new ArrayList<>();
    protected ThisAdapter adapter;
    protected ViewGroup lay_msg;
    protected AppCompatTextView text_msg;
    protected ThisHandler thisHandler;
    /**
     * Always returns a new fragment and stores it in the static field.
     */
    public static BaseTripFragment getBean(TripStatus tripStatus){
        baseTripFragment=new BaseTripFragment();
        return baseTripFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onCreateView and onResume, so the success path of getOrders
        // can post to it; it runs on the thread that called onCreate.
        thisHandler = new ThisHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_trip_base,container,false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter stays null until the first non-empty result, so the fragment reloads on
        // every resume until it has shown data; after that it reloads only while its user-visible
        // hint is true.
        if (adapter==null || getUserVisibleHint()) {
            offset = 1;
            getOrders(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 告诉当前fragment是否处于唤醒状态
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already resumed reruns onResume to reload page 1; becoming hidden
        // only calls onPause, which adds nothing to the superclass.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    private void initView(View view){
        list_trip=(RecyclerView)view.findViewById(R.id.list_trip);
        lay_msg=(ViewGroup)view.findViewById(R.id.lay_msg);
        text_msg=(AppCompatTextView) view.findViewById(R.id.text_msg);
        // Empty-state message meaning "no trip information yet".
        text_msg.setText("暂无行程信息");

        list_trip.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        setPullRefresher();
    }

    private void setData(){
        // The response can arrive after the host activity has gone, so views are not touched in
        // that case.
        if (getActivity()==null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (orderList!=null && orderList.size()>0){
            list_trip.setVisibility(View.VISIBLE);
            lay_msg.setVisibility(View.GONE);
            // The adapter is created once and reused; later results only reset its list and notify
            // it.
            if (adapter==null){
                adapter=new ThisAdapter(orderList);
                list_trip.setAdapter(adapter);
            }else {
                adapter.reset(orderList);
            }
        }else {
            list_trip.setVisibility(View.GONE);
            none();
        }
    }

    /**
     * Defers rendering to a queued message; what 1 is the only code it acts on, and it is ignored
     * once the fragment has no activity.
     */
    protected static class ThisHandler extends Handler{
        protected BaseTripFragment fragment;
        private ThisHandler(BaseTripFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragment.getActivity()==null){
                return;
            }

            if (msg.what==1){
                fragment.setData();
            }
        }
    }

    /**
     * Maps a numeric order status to a display label: 1 and 5 give "booking", 10 and 15 "in trip",
     * 20 "awaiting payment", 25 "awaiting review", 30, 40 and 45 "cancelled", 35 "completed". Any
     * other code, for example 99, gives an empty string.
     */
    private String getStatusStringByStatus(int status){
        String text="";
        switch (status){
            case 1:
            case 5:
                text="预约中";
                break;

            case 10:
            case 15:
                text="行程中";
                break;

            case 20:
                text="待付款";
                break;

            case 25:
                text="待评价";
                break;

            case 30:
            case 40:
            case 45:
                text="已取消";
                break;

            case 35:
                text="已完成";
                break;
        }
        return text;
    }

    /**
     * 获取订单列表
     */
    protected void getOrders(int type){
        HashMap<String,String> params=new HashMap<>();
        params.put("type",type+"");
        params.put("uid", UserInfoUtil.getInstance().getUserId());
        params.put("offset",""+offset);
        // A detached fragment sends no request.
        if(getContext()==null){
            return;
        }
        EasyHttp.post(this)
                .api(new RequestAllOrderBean(type+"",UserInfoUtil.getInstance().getUserId(),offset+""))
                .request(new OnHttpListener<ResponseBaseData<RequestAllOrderBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestAllOrderBean.DataBean> result) {
                        // Page 1 replaces the list instead of extending it, so a refresh or resume
                        // never duplicates rows.
                        if(offset==1) {
                            orderList.clear();
                        }
                        // Only errorCode 0 with a data body counts as success; anything else falls
                        // to the toast branch.
                        if (result.getErrorCode()==0 && result.getData()!=null){
                            if (result.getData().getOrderList() != null) {
                                List<OrderInfo> reList = result.getData().getOrderList();
                                orderList.addAll(reList);
                                // During refresh or load-more, the list is set directly and the
                                // flags are not reset here, so they stay true until a later
                                // success.
                                if(isRefresh || isLoadmore){
                                    setData();
                                    return;
                                }
                            } else {
                                // On a refresh or load-more with no order list, it returns before
                                // the flags are cleared, leaving the list as it is.
                                if(isRefresh || isLoadmore){
                                    return;
                                }
                                orderList.clear();
                                none();
                            }

                            if(isLoadmore||isRefresh){

                            }else{
                                // A plain first load renders through the handler's message 1,
                                // which calls setData.
                                thisHandler.sendEmptyMessage(1);
                            }
                        }else {
                            // Server error messages are shown only when the host is
                            // NewTripActivity and the message is not empty.
                            if (getActivity()!=null && getActivity() != null && getActivity() instanceof NewTripActivity){
                                if (!TextUtils.isEmpty(result.getMessage()))
                                ToastHelper.showToast(result.getMessage());
                            }
                        }
                        isLoadmore = false;
                        isRefresh = false;
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network failures only toast, with "network unavailable", inside
                        // NewTripActivity; the list and the flags are left unchanged.
                        if (getActivity()!=null && getActivity() != null && getActivity() instanceof NewTripActivity){
                            ToastHelper.showToast("当前网络不可用，请检查网络连接");
                        }
                    }
                });
    }

    /**
     * The empty-state panel is switched on only inside NewTripActivity; in other hosts setData has
     * already hidden the list.
     */
    private void none(){
        if (getActivity()!=null && getActivity() instanceof NewTripActivity){
            list_trip.setVisibility(View.GONE);
            lay_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置列表上拉下拉刷新
     */
    private void setPullRefresher(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified at once, so old rows disappear
                // before the response arrives; finishRefresh(2000) closes the header after two
                // seconds whether or not the request has finished.
                isRefresh = true;
                offset = 1;
                orderList.clear();
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                getOrders(0);
                refreshLayout.finishRefresh(2000);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull-up asks for the next page: after two pulls from a fresh load, offset
                // is 3. Because offset is no longer 1, the response is appended to the existing
                // rows.
                isLoadmore = true;
                offset++;
                getOrders(0);
                refreshLayout.finishLoadMore(2000);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * adapter
     */
    private class ThisAdapter extends RecyclerView.Adapter{
        private List<OrderInfo> list;
        /**
         * Formats times as month and day followed by 24-hour time, for example "03月05日 14:30".
         */
        private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        private ThisAdapter(List<OrderInfo> list){
            this.list = list;
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        private void reset(List<OrderInfo> list){
            this.list=list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThisHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_trip_finish,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OrderInfo orderInfo=list.get(position);
            ThisHolder viewHolder=(ThisHolder) holder;
            // The appointment time is passed to DateFormat as a Long, which it reads as epoch
            // milliseconds.
            viewHolder.text_time.setText(simpleDateFormat.format(Long.valueOf(orderInfo.getAppointment_time())));
            viewHolder.text_start.setText(orderInfo.getStart_poinit());
            viewHolder.text_end.setText(orderInfo.getEnd_point());
            viewHolder.text_type.setText(orderInfo.getOrderTypeStr());
            viewHolder.text_status.setText(getStatusStringByStatus(orderInfo.getOrder_status()));
            // Every row uses the same gray text color whatever its status.
            viewHolder.text_status.setTextColor(getResources().getColor(R.color.guoli_text_gray1));
            viewHolder.lay_trip_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens TravelActivity2_3 for this order, passing the order id and flag
                    // "1" as extras.
                    String break_id = orderInfo.getId();
                    Intent intent=new Intent(getActivity(), TravelActivity2_3.class);
                    intent.putExtra("orderId",break_id);
                    intent.putExtra("flag","1");
                    getActivity().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's text views and its clickable background layout.
         */
        private class ThisHolder extends RecyclerView.ViewHolder{
            private AppCompatTextView text_time,text_start,text_end,text_type,text_status;
            private LinearLayout lay_trip_bg;
            private ThisHolder(View view) {
                super(view);
                text_time=(AppCompatTextView)view.findViewById(R.id.text_time);
                text_start=(AppCompatTextView)view.findViewById(R.id.text_start);
                text_end=(AppCompatTextView)view.findViewById(R.id.text_end);
                text_type=(AppCompatTextView)view.findViewById(R.id.text_type);
                text_status=(AppCompatTextView)view.findViewById(R.id.text_status);
                lay_trip_bg=(LinearLayout)view.findViewById(R.id.lay_trip_bg);
            }
        }
    }
}
