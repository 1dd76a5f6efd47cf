/*
 * Shows one paged list of intercity trip orders for a single status, fetched from the server and
 * drawn by InterCityTripAdapter. onCreateView binds the views, builds the adapter over the shared
 * orderList and wires pull-to-refresh and load-more, both of which call getOrders. onResume and
 * setUserVisibleHint decide when the first load runs. getOrders resets or advances pageNo, posts
 * the status and page, and on success either replaces or extends orderList before switching
 * between the list and the empty message. isFirstLoad is raised when the view is created and
 * lowered after a load or when the view is destroyed, so a page that becomes visible later loads
 * once.
 */
package com.soldebex.app.user.activity.intercity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.activity.InterCityTripActivity;
import com.soldebex.app.user.activity.intercity.adapter.InterCityTripAdapter;
import com.soldebex.app.user.activity.intercity.bean.OrderListBean;
import com.soldebex.app.user.activity.intercity.bean.OrderWrapper;
import com.soldebex.app.user.activity.intercity.bean.RequestPassengerOrderListBean;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaseInterCityTripFragment extends Fragment implements InterCityTripAdapter.Callback {

    /**
     * The status argument is stored as statusIndex, so each instance requests its own status.
     */
    public static BaseInterCityTripFragment getBean(TripStatus status){
        BaseInterCityTripFragment fragment = new BaseInterCityTripFragment();
        // ordinal is zero-based, so status_1 sends "0" and status_3 sends "2"; reordering the enum
        // changes what each page requests.
        fragment.statusIndex = String.valueOf(status.ordinal());
        return fragment;
    }

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_trip)
    RecyclerView recyclerView;
    @BindView(R.id.lay_msg)
    ViewGroup lay_msg;
    @BindView(R.id.text_msg)
    AppCompatTextView text_msg;

    InterCityTripAdapter adapter;
    /**
     * The default "0" is the same value getBean gives for status_1.
     */
    private String statusIndex = "0";
    /**
     * Page number of the last request; it starts at 1 and each refresh sets it back to 1.
     */
    private int pageNo = 1;
    private boolean isFirstLoad = false;
    /**
     * Owned by this fragment and shared with the adapter, so getOrders changes it in place and
     * then notifies the adapter.
     */
    List<OrderListBean> orderList = new ArrayList<>();

    /**
     * Only the ordinal of each constant is used, as the status value sent to the server.
     */
    public enum TripStatus {
        status_1,
        status_2,
        status_3,
        status_4,
        status_5,
        status_6
    }

    @Override
    public void onResume() {
        super.onResume();
        //adapter变量用来判断getOrders是否需要执行
        if(adapter == null || getUserVisibleHint()){
            getOrders(true);
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles a page whose view was created while hidden: the first time it becomes visible it
        // runs the onResume load once.
        if(isFirstLoad && isVisibleToUser){
            onResume();
            isFirstLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intercity_trip_base, container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        // Set after initView so that a later visibility change can start the first load.
        isFirstLoad = true;
        return rootView;
    }

    private void initView(View rootView) {
        text_msg.setText("暂无行程信息");
        adapter = new InterCityTripAdapter(orderList, getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setPullRefresher();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps setUserVisibleHint from starting a load for a view that no longer exists.
        isFirstLoad = false;
    }

    /**
     * 加载订单列表
     */
    protected void getOrders(final boolean isRefresh) {
        // Refresh goes back to page 1 and load-more asks for the next page, e.g. after pages 1 and
        // 2 the next call requests 3.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }

        RequestPassengerOrderListBean bean = new RequestPassengerOrderListBean(statusIndex, String.valueOf(pageNo));
        EasyHttp.post(this).api(bean).request(new OnHttpListener<OrderWrapper>() {
            @Override
            public void onSucceed(OrderWrapper result) {
                // Both indicators are stopped before the error code is checked, so a server-side
                // error still ends the spinner.
                refreshComplete();
                if (result.getErrorCode() == 0) {
                    if (isRefresh) {
                        // Clearing only on refresh means load-more appends to what is already
                        // shown; the host must be InterCityTripActivity or the cast below fails.
                        orderList.clear();
                        ((InterCityTripActivity)getContext()).getRedDot();
                    }
                    orderList.addAll(result.getData().getOrderList());
                    adapter.notifyDataSetChanged();
                    // When the merged list is empty, the "暂无行程信息" message set in initView is shown
                    // instead of the RecyclerView.
                    if (orderList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        lay_msg.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        lay_msg.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-zero error code the list keeps its current contents and the
                    // server's message is shown.
                    ToastHelper.showToast(result.getMessage());
                }
            }
            @Override
            public void onFail(Exception e) {
                // A network failure leaves orderList unchanged and shows a generic warning.
                refreshComplete();
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * 设置列表刷新控件
     */
    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //总列表
                getOrders(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getOrders(false);
            }
        });

    }

    /**
     * Both are finished because this one callback ends either a refresh or a load-more.
     */
    private void refreshComplete() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
