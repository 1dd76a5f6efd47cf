/*
 * Shows a paged list of the passenger's intercity orders for one status, in a RecyclerView inside
 * a pull-to-refresh layout. The status comes from the TripStatus ordinal chosen in getBean.
 * getOrders sends it with a page number: pull-to-refresh resets the page and load-more asks for
 * the next one. Replies replace or extend orderList, and an empty-state panel shows when the list
 * is empty. onCreateView must run first, since it binds the views and builds the adapter; loading
 * then starts from onResume or setUserVisibleHint.
 */
package com.brisalor.user.activity.intercity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.activity.InterCityTripActivity;
import com.brisalor.user.activity.intercity.adapter.InterCityTripAdapter;
import com.brisalor.user.activity.intercity.bean.OrderListBean;
import com.brisalor.user.activity.intercity.bean.OrderWrapper;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseInterCityTripFragment extends Fragment implements InterCityTripAdapter.Callback {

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
     * Ordinal of the TripStatus as text, sent as the request's type; stays "0" (status_1) when the
     * fragment is not made through getBean.
     */
    private String statusIndex = "0";
    /**
     * Page last requested; getOrders sets it before each request.
     */
    private int pageNo = 1;
    /**
     * True from view creation until the first load, so setUserVisibleHint triggers a load only
     * once per created view.
     */
    private boolean isFirstLoad = false;

    /**
     * Passed to the adapter in initView and changed in place, never replaced, with
     * notifyDataSetChanged after each change.
     */
    List<OrderListBean> orderList = new ArrayList<>();

    public static BaseInterCityTripFragment getBean(TripStatus type) {
        BaseInterCityTripFragment fragment = new BaseInterCityTripFragment();
        // Example: TripStatus.status_3 has ordinal 2, so the request sends type "2".
        fragment.statusIndex = String.valueOf(type.ordinal());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes while marked visible to the user.
        if (adapter == null || getUserVisibleHint()) {
            getOrders(true);
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that becomes visible after its view was created, such as one swiped to in
        // a pager, by running the same load as onResume.
        if(isFirstLoad &&isVisibleToUser) {
            onResume();
            isFirstLoad = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_intercity_trip_base,container,false);
        ButterKnife.bind(this, root);
        initView(root);
        isFirstLoad = true;
        return root;
    }

    private void initView(View root) {
        text_msg.setText("暂无订单");
        adapter = new InterCityTripAdapter(orderList,getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setPullRefresher();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }

    protected void getOrders(final boolean isRefresh) {
        // Example: after a refresh and two load-mores pageNo is 3; the next pull-to-refresh sends
        // 1 again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", statusIndex);//订单类型
        params.put("pageNo", pageNo + "");
        VolleyRequestUtil.AddRequestPost(getActivity(), "https://userapi.ride-service.example/rest/api/pooling/order/getPassengerOrderList", "", params, new VolleyListenerInterface(getActivity()) {
            @Override
            public void onMySuccess(JSONObject result) {
                // Stops both indicators before parsing, so they stop even when the reply is an
                // error or cannot be read.
                refreshComplete();
                try {
                    OrderWrapper response = JsonUtils.fromJsonToO(result.toString(), OrderWrapper.class);
                    // An errorCode of 0 marks success; any other code shows the server message and
                    // leaves the list as it was.
                    if (response.getErrorCode() == 0) {
                        // A refresh replaces the rows instead of appending page 1 to old ones, and
                        // asks the host to update its red dot; the cast requires the host to be
                        // InterCityTripActivity.
                        if (isRefresh) {
                            orderList.clear();
                            ((InterCityTripActivity) getContext()).getRedDot();
                        }
                        orderList.addAll(response.getData().getOrderList());
                        adapter.notifyDataSetChanged();
                        if (orderList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            lay_msg.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            lay_msg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastHelper.showToast(response.getMessage());
                    }
                } catch (Exception e) {
                    // Reached by any exception in the try block, such as a missing data object, so
                    // a bad reply shows a data warning instead of crashing.
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                refreshComplete();
                ToastHelper.showNetWarn();
            }
        });
    }

    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrders(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getOrders(false);
            }
        });
    }

    /**
     * Finishes both animations because the caller does not track whether a refresh or a load-more
     * started the request.
     */
    private void refreshComplete() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The ordinal is the value sent to the server, so reordering these constants changes which
     * orders each tab requests.
     */
    public enum TripStatus {
        status_1, status_2, status_3, status_4, status_5, status_6
    }
}
