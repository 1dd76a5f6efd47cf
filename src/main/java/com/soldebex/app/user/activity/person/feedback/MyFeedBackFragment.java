/*
 * Shows two feedback lists, complaints about drivers and platform feedback, each with its own
 * refresh layout, recycler, adapter, paging helper and empty view. Only one tab is visible at a
 * time. currentIsDriver records the visible tab; it decides which list a request targets and which
 * list a presenter reply fills. Tab taps and onResume reload from offset 1, while pull-to-refresh
 * and load-more reach getComplaintList through CommonRefreshUtil. The FeedBackPresenter answers
 * through gainComplaintListBean, and image taps from either adapter open a PhotoViewDialog.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.utils.CommonRefreshUtil;
import com.soldebex.app.user.bean.feedback.ComplaintBean;
import com.soldebex.app.user.bean.feedback.ComplaintListBean;
import com.soldebex.app.user.fragment.main.BaseFragment;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.view.PhotoViewDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的反馈
 */
public class MyFeedBackFragment extends BaseFragment implements FeedBackPresenter.ComplaintListCallBack, MyFeedBackAdapter.Callback {
    @BindView(R.id.feedback_complaint)
    AppCompatTextView feedback_driver;
    @BindView(R.id.feedback_plat)
    AppCompatTextView feedback_plat;
    @BindView(R.id.tv_no_news_driver)
    View empty_driver;
    @BindView(R.id.tv_no_news_plat)
    View empty_plat;
    //加载控件
    @BindView(R.id.refreshLayout_driver)
    SmartRefreshLayout refreshLayout_driver;
    @BindView(R.id.refreshLayout_plat)
    SmartRefreshLayout refreshLayout_plat;
    @BindView(R.id.rl_my_feedback_driver)
    RecyclerView rl_my_feedback_driver;
    @BindView(R.id.rl_my_feedback_plat)
    RecyclerView rl_my_feedback_plat;
    private FeedBackPresenter feedBackPresenter;
    private MyFeedBackAdapter myFeedBackAdapterDriver;
    private MyFeedBackAdapter myFeedBackAdapterPlat;
    private CommonRefreshUtil commonRefreshUtilDriver;
    private CommonRefreshUtil commonRefreshUtilPlat;
    /**
     * gainComplaintListBean reads this flag when a reply arrives, so the reply goes to whichever
     * tab is current at that moment.
     */
    private boolean currentIsDriver = false;//当前是否为投诉司机页

    public static MyFeedBackFragment getInstance() {
        return new MyFeedBackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfeedback, container, false);
        // Binding must come before setRefresh and initRecycler, which use the bound views.
        ButterKnife.bind(this, view);
        feedBackPresenter = new FeedBackPresenter(this);

        // Both callbacks call the same getComplaintList, which picks the tab from currentIsDriver,
        // not from which layout fired.
        commonRefreshUtilPlat = setRefresh(refreshLayout_plat, new CommonRefreshUtil.Callback() {
            @Override
            public void getData(int offset) {
                getComplaintList(offset);
            }
        });
        commonRefreshUtilDriver = setRefresh(refreshLayout_driver, new CommonRefreshUtil.Callback() {
            @Override
            public void getData(int offset) {
                getComplaintList(offset);
            }
        });
        AppUtils appUtils = new AppUtils();
        myFeedBackAdapterDriver = initRecycler(appUtils, rl_my_feedback_driver, true);
        myFeedBackAdapterPlat = initRecycler(appUtils, rl_my_feedback_plat, false);

        // Opens on the platform tab; its list is still empty, so its empty view shows until data
        // arrives.
        setHideShow(false);


        return view;
    }

    private MyFeedBackAdapter initRecycler(AppUtils appUtils, RecyclerView recyclerView, boolean isDriver) {
        List<ComplaintBean> complaintBeans = new ArrayList<>();
        // Starts each adapter with an empty list; whenLoadData later fills the list returned by
        // the adapter's getInfos.
        MyFeedBackAdapter myFeedBackAdaptertemp = new MyFeedBackAdapter(complaintBeans, getContext(), isDriver, recyclerView);
        myFeedBackAdaptertemp.setCallback(this::clickImage);
        appUtils.setRecycler(myFeedBackAdaptertemp, recyclerView, 1, -1, R.drawable.list_divider_small_gray);
        return myFeedBackAdaptertemp;
    }

    /**
     * 设置上拉下拉
     */
    private CommonRefreshUtil setRefresh(SmartRefreshLayout refreshLayout_ride, CommonRefreshUtil.Callback callbackRide) {
        CommonRefreshUtil commonRefreshUtil = new CommonRefreshUtil();
        commonRefreshUtil.setPullRefresher(refreshLayout_ride, callbackRide);
        return commonRefreshUtil;
    }

    /**
     * 获取反馈列表，投诉司机类型为2，平台反馈类型为1
     *
     * @param offset 偏移量，为1时重新加载
     */
    public void getComplaintList(int offset) {
        // At offset 1 the visible tab's paging helper is reset before the request, so a later
        // load-more continues from the first page.
        if (offset == 1) {
            if (currentIsDriver) commonRefreshUtilDriver.resetOffSet();
            else commonRefreshUtilPlat.resetOffSet();
        }
        int currentType = currentIsDriver ? 2 : 1;

        feedBackPresenter.getComplaintList(offset, currentType, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint gates the reload, so a fragment not marked visible makes no request
        // on resume.
        if (getUserVisibleHint()) {
            ILog.p("getComplaintList ");
            getComplaintList(1);
        }
    }

    @OnClick({R.id.feedback_complaint, R.id.feedback_plat})
    void clickView(View view) {
        if (view.getId() == R.id.feedback_complaint) {
            // Switching tabs first shows the selected list or its empty view from the data already
            // held, then reloads that tab from offset 1.
            setHideShow(true);
            getComplaintList(1);
        } else if (view.getId() == R.id.feedback_plat) {
            setHideShow(false);
            getComplaintList(1);
        }
    }

    /**
     * Marks the chosen tab header selected and shows either its list or its empty view, depending
     * on whether the held list has items; the other tab's list and empty view are both hidden.
     */
    private void hieShow(AppCompatTextView showTextView, AppCompatTextView hideTextView, List<ComplaintBean> list, View emptyShow, View emptyHide, SmartRefreshLayout show, SmartRefreshLayout hide) {
        showTextView.setSelected(true);
        hideTextView.setSelected(false);
        show.setVisibility((list != null && list.size() > 0) ? View.VISIBLE : View.GONE);
        emptyShow.setVisibility((list != null && list.size() > 0) ? View.GONE : View.VISIBLE);
        hide.setVisibility(View.GONE);
        emptyHide.setVisibility(View.GONE);
    }

    private void setHideShow(boolean isDriver) {
        currentIsDriver = isDriver;
        if (isDriver)
            hieShow(feedback_driver, feedback_plat, myFeedBackAdapterDriver.getInfos(), empty_driver, empty_plat, refreshLayout_driver, refreshLayout_plat);
        else
            hieShow(feedback_plat, feedback_driver, myFeedBackAdapterPlat.getInfos(), empty_plat, empty_driver, refreshLayout_plat, refreshLayout_driver);
    }

    @Override
    public void gainComplaintListBean(ComplaintListBean complaintListBean) {
        List<ComplaintBean> complaintBeans = complaintListBean.getData().getRecords();
        if (currentIsDriver)
            whenLoadData(commonRefreshUtilDriver, refreshLayout_driver, complaintBeans, empty_driver, myFeedBackAdapterDriver.getInfos(), myFeedBackAdapterDriver);
        else
            whenLoadData(commonRefreshUtilPlat, refreshLayout_plat, complaintBeans, empty_plat, myFeedBackAdapterPlat.getInfos(), myFeedBackAdapterPlat);
    }


    private void whenLoadData(CommonRefreshUtil commonRefreshUtil, SmartRefreshLayout layout_ride, List<ComplaintBean> complaintBeans, View view, List<ComplaintBean> infos, MyFeedBackAdapter adapter) {
        // Offset 1 means a reload: the held list is replaced, or the empty view is shown if
        // nothing came back. On an empty reload the adapter keeps its old items and only the
        // layout is hidden.
        if (commonRefreshUtil.getOffset() == 1) {
            layout_ride.finishRefresh();
            if (complaintBeans == null || complaintBeans.size() == 0) {
                view.setVisibility(View.VISIBLE);
                layout_ride.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.GONE);
                layout_ride.setVisibility(View.VISIBLE);
                infos.clear();
                infos.addAll(complaintBeans);//数组为投诉对象
                // Rebuilds the fold flags for the new list length, all folded, and redraws the
                // list.
                adapter.updateUnFolds(complaintBeans);
            }
        } else {
            // Any other offset appends a page. Example: 10 rows held plus a page of 10 gives 20
            // items, with 10 new folded flags.
            view.setVisibility(View.GONE);
            layout_ride.setVisibility(View.VISIBLE);
            // A null page is treated as empty, so addAll and addUnFolds still run and
            // finishLoadMore ends the loading indicator.
            if (complaintBeans == null) complaintBeans = new ArrayList<>();
            infos.addAll(complaintBeans);
            adapter.addUnFolds(complaintBeans);
            layout_ride.finishLoadMore();
        }
    }

    @Override
    public void clickImage(String urlStr) {
        // Opens a dialog showing the tapped image from either tab's list.
        PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity());
        photoViewDialog.setData(urlStr);
        photoViewDialog.show();
    }
}
