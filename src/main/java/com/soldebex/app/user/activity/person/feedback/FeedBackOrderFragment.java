/*
 * One tab of the order picker: a pull-to-refresh list of orders of one type that can be complained
 * about. The activity creates it through getInstance and chains setOrderType and setFromPlat
 * before it is attached. getData asks FeedBackPresenter for a page, and gainAbleOrder fills infos,
 * which the adapter shares, then re-applies any preselected order held in complaintOrderBean. A
 * row click goes through selectPos back to the activity, which reads getSelectOrderBean and
 * closes.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.utils.CommonRefreshUtil;
import com.soldebex.app.user.bean.feedback.ComplaintAbleOrderBean;
import com.soldebex.app.user.bean.feedback.ComplaintOrderBean;
import com.soldebex.app.user.fragment.main.BaseFragment;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FeedBackOrderFragment extends BaseFragment implements FeedBackPresenter.AbleComplaintCallBack,
        CommonRefreshUtil.Callback, FeedBackOrderAdapter.Callback {
    /**
     * Holds only the most recently created instance; getInstance replaces it on each call.
     */
    private static FeedBackOrderFragment feedBackOrderFragment;
    @BindView(R.id.rl_feedback_order)
    RecyclerView rl_feedback_order;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_news)
    View tv_no_news;
    private FeedBackPresenter feedBackPresenter;
    private CommonRefreshUtil commonRefreshUtil;
    private List<ComplaintOrderBean> infos;
    private FeedBackOrderAdapter feedBackOrderAdapter;
    private int orderType;
    private ComplaintOrderBean complaintOrderBean;
    private CustomDialog contactDialog;
    private int fromPlat = 0;

    public static FeedBackOrderFragment getInstance() {
        feedBackOrderFragment = new FeedBackOrderFragment();
        return feedBackOrderFragment;
    }

    public FeedBackOrderFragment setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public int getOrderType() {
        return orderType;
    }

    public FeedBackOrderFragment setFromPlat(int fromPlat) {
        this.fromPlat = fromPlat;
        return this;
    }

    private void check() {
        // Lazy creation lets getData work even when it is called before onCreate, and keeps a
        // second call from replacing helpers already in use.
        if (feedBackPresenter == null) {
            feedBackPresenter = new FeedBackPresenter(this);
        }
        if (commonRefreshUtil == null) {
            commonRefreshUtil = new CommonRefreshUtil();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ILog.p("FeedBackOrderFragment onCreate");
        check();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_order, container, false);
        ILog.p("FeedBackOrderFragment onCreateView");
        ButterKnife.bind(FeedBackOrderFragment.this, view);
        // A fresh list and adapter are made each time the view is created, so the adapter's
        // selection starts empty; complaintOrderBean restores it on the next load.
        infos = new ArrayList<>();
        feedBackOrderAdapter = new FeedBackOrderAdapter(infos, getContext(), this);
        new AppUtils().setRecycler(feedBackOrderAdapter, rl_feedback_order,
                1, -1, -1);
        // Needs check to have run in onCreate, because commonRefreshUtil is used directly here.
        commonRefreshUtil.setPullRefresher(refreshLayout, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ILog.p("FeedBackOrderFragment onResume");
        // Each resume reloads from page 1, which also applies any selection set through selectData
        // before the view existed.
        getData(1);
    }

    @Override
    public void gainAbleOrder(ComplaintAbleOrderBean complaintAbleOrderBean, int offset) {
        List<ComplaintOrderBean> orderBeanList = complaintAbleOrderBean.getData().getRecords();
        // Branches on the offset passed in; page 1 replaces the
        // list, later pages append.
        if (offset == 1) {
            refreshLayout.finishRefresh();
            // An empty first page hides the list and shows the empty view, without clearing infos.
            if (orderBeanList.size() == 0) {
                tv_no_news.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                tv_no_news.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                infos.clear();
                infos.addAll(orderBeanList);
                // Re-applied after every load because setSelectData only matches rows already in
                // infos; an order on a later page is found once that page arrives.
                if (complaintOrderBean != null) {
                    feedBackOrderAdapter.setSelectData(complaintOrderBean);
                }
                feedBackOrderAdapter.notifyDataSetChanged();
            }
        } else {
            // A later page always shows the list, even when it returns no records.
            tv_no_news.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            infos.addAll(orderBeanList);
            if (complaintOrderBean != null) {
                feedBackOrderAdapter.setSelectData(complaintOrderBean);
            }
            feedBackOrderAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getData(int offset) {
        check();
        // The offset goes to the server as the page number and comes back unchanged to
        // gainAbleOrder, which uses 1 to decide between replacing and appending.
        feedBackPresenter.complaintAbleOrder(offset, orderType, this::gainAbleOrder);
    }

    public ComplaintOrderBean getSelectOrderBean() {
        if (feedBackOrderAdapter != null) {
            return feedBackOrderAdapter.getSelectData();
        }
        return null;
    }

    public void selectData(ComplaintOrderBean complaintOrderBean) {
        this.complaintOrderBean = complaintOrderBean;
        // Before onCreateView the adapter is null, so the order is only stored here and
        // gainAbleOrder applies it once data loads.
        if (feedBackOrderAdapter != null) {
            feedBackOrderAdapter.setSelectData(complaintOrderBean);
            feedBackOrderAdapter.notifyDataSetChanged();
        }
    }

    public void reset() {
        this.complaintOrderBean = null;
        if (feedBackOrderAdapter != null) {
            feedBackOrderAdapter.reset();
            feedBackOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int fromPlat() {
        return fromPlat;
    }

    @Override
    public void showHasComplained() {
        if (contactDialog == null) {
            // The dialog is built once and reused; the finishing checks keep it from being shown
            // on an activity that is closing.
            if (!getActivity().isFinishing()) {
                contactDialog = new CustomDialog(getActivity());
                contactDialog.builder(true)
                        .setDialogCancelAble(false)
                        .setBottomTitle("提示", "该订单已投诉").setBottomContentGravity(Gravity.CENTER)
                        .setPositiveButton("确定", v -> {
                        })
                        .setNegativeButton("", v -> {
                        }).show();
            }
        } else if (!contactDialog.isShowing()) {
            if (!getActivity().isFinishing()) {
                contactDialog.show();
            }
        }
    }

    /**
     * The position and bean are unused: the adapter has already recorded the pick, and whenBack
     * reads it from there. The cast requires this fragment to be hosted by FeedBackOrderActivity.
     */
    @Override
    public void selectPos(int pos, ComplaintOrderBean data) {
        ((FeedBackOrderActivity) getActivity()).whenBack();
    }
}
