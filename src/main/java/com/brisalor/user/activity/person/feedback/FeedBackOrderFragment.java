/*
 * Shows a pull-to-refresh list of orders that can be complained about for one order type, and
 * tracks which order the user picked. Each resume reloads page 1 through FeedBackPresenter, whose
 * reply returns to gainAbleOrder with the same offset: offset 1 replaces the rows or shows the
 * empty view, and any other offset appends. A selection passed in through selectData is kept in a
 * field and reapplied to the adapter after every load. getSelectOrderBean reports the adapter's
 * selection.
 */
package com.brisalor.user.activity.person.feedback;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.utils.CommonRefreshUtil;
import com.brisalor.user.bean.feedback.ComplaintAbleOrderBean;
import com.brisalor.user.bean.feedback.ComplaintOrderBean;
import com.brisalor.user.fragment.main.BaseFragment;
import com.brisalor.user.travel.view.CustomDialog;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

public class FeedBackOrderFragment extends BaseFragment implements FeedBackPresenter.AbleComplaintCallBack, CommonRefreshUtil.Callback, FeedBackOrderAdapter.Callback {

    private static FeedBackOrderFragment feedBackOrderFragment;
    private FeedBackPresenter feedBackPresenter;
    private CommonRefreshUtil commonRefreshUtil;
    private int orderType;
    /**
     * Returns a new fragment on every call, to be configured by chaining setOrderType and
     * setFromPlat, which both return this.
     */
    public static FeedBackOrderFragment getInstance(){
        return feedBackOrderFragment = new FeedBackOrderFragment();
    }
    public FeedBackOrderFragment setOrderType(int orderType){
        this.orderType = orderType;
        return this;
    }
    public int getOrderType(){
        return this.orderType;
    }

    /**
     * Creates the presenter and refresh helper only when missing, so getData works even if called
     * before onCreate, and repeat calls keep the same objects.
     */
    private void check(){
        if(feedBackPresenter == null){
            feedBackPresenter = new FeedBackPresenter();
        }
        if(commonRefreshUtil == null){
            commonRefreshUtil = new CommonRefreshUtil();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ILog.p("FeedBackOrderFragment onCreate");
        check();
    }
    /**
     * Replaced by a new empty list each time the view is created; gainAbleOrder then clears, fills
     * or appends to it.
     */
    private List<ComplaintOrderBean> infos;
    private FeedBackOrderAdapter feedBackOrderAdapter;
    @BindView(R.id.rl_feedback_order)
    RecyclerView rl_feedback_order;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_news)
    View tv_no_news;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_order,container,false);
        ILog.p("FeedBackOrderFragment onCreateView");
        ButterKnife.bind(this,view );
        // infos and feedBackOrderAdapter must both exist before any reply reaches gainAbleOrder,
        // which writes into the list and notifies this adapter; passing this makes the fragment
        // the adapter's callback.
        new AppUtils().setRecycler(feedBackOrderAdapter = new FeedBackOrderAdapter(infos = new ArrayList<>(),getContext(),this),rl_feedback_order,RecyclerView.VERTICAL,-1,-1);
        commonRefreshUtil.setPullRefresher(refreshLayout,this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ILog.p("FeedBackOrderFragment onResume");
        // Every resume, including the first, reloads page 1, which replaces the rows rather than
        // appending.
        getData(1);
    }

    @Override
    public void gainAbleOrder(ComplaintAbleOrderBean complaintAbleOrderBean,int offset) {
        List<ComplaintOrderBean> list = complaintAbleOrderBean.getData().getRecords();
        // Offset 1 is the first page: a reply with 0 records shows tv_no_news and hides the list
        // while leaving infos as it was, and 8 records replace infos. Any other offset appends, so
        // a second page of 8 after 8 gives 16 rows.
        if(offset == 1) {
            refreshLayout.finishRefresh();
            if(list.size() == 0) {
                tv_no_news.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }else{
                tv_no_news.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                infos.clear();
                infos.addAll(list);
                // Reapplies a selection set through selectData, since rows may be refilled after
                // it was chosen.
                if(complaintOrderBean != null){
                    feedBackOrderAdapter.setSelectData(complaintOrderBean);
                }
                feedBackOrderAdapter.notifyDataSetChanged();
            }
        }else {
            tv_no_news.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            infos.addAll(list);
            if(complaintOrderBean != null){
                feedBackOrderAdapter.setSelectData(complaintOrderBean);
            }
            feedBackOrderAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getData(int offset) {
        check();
        // The presenter passes offset back to gainAbleOrder, which is how a reply knows whether to
        // replace or append.
        feedBackPresenter.complaintAbleOrder(offset,orderType,this::gainAbleOrder);
    }
    private ComplaintOrderBean complaintOrderBean;
    /**
     * Reads the adapter's selection rather than complaintOrderBean, and returns null before
     * onCreateView has built the adapter.
     */
    public ComplaintOrderBean getSelectOrderBean(){
        if(feedBackOrderAdapter != null){
            return feedBackOrderAdapter.getSelectData();
        }
        return null;
    }
    /**
     * Can be called before the view exists: the field keeps the choice and gainAbleOrder applies
     * it once rows load.
     */
    public void selectData(ComplaintOrderBean complaintOrderBean){
        this.complaintOrderBean = complaintOrderBean;
        if(feedBackOrderAdapter != null){
            feedBackOrderAdapter.setSelectData(complaintOrderBean);
            feedBackOrderAdapter.notifyDataSetChanged();
        }
    }

    public void reset() {
        this.complaintOrderBean = null;
        if(feedBackOrderAdapter != null){
            feedBackOrderAdapter.reset();
            feedBackOrderAdapter.notifyDataSetChanged();
        }
    }

    private int fromPlat = 0;
    public FeedBackOrderFragment setFromPlat(int fromPlat){
        this.fromPlat = fromPlat;
        return this;
    }
    @Override
    public int fromPlat() {
        return fromPlat;
    }

    private CustomDialog contactDialog;

    @Override
    public void showHasComplained() {
        // The dialog is built once and reused, and is neither built nor shown while the host
        // activity is finishing; it cannot be cancelled, and both button handlers are empty.
        if(contactDialog == null){
            if(!getActivity().isFinishing()){
                contactDialog = new CustomDialog(getActivity());
                contactDialog.builder(true).setDialogCancelAble(false).setBottomTitle("提示", "该订单已投诉").setBottomContentGravity(Gravity.CENTER).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        }else{
            if(!contactDialog.isShowing()){
                if(!getActivity().isFinishing()) {
                    contactDialog.show();
                }
            }
        }
    }

    /**
     * Ignores pos and the bean and only tells the host to go back, so the host must be a
     * FeedBackOrderActivity or the cast throws ClassCastException.
     */
    @Override
    public void selectPos(int pos,ComplaintOrderBean complaintOrderBean) {
        ((FeedBackOrderActivity) getActivity()).whenBack();
    }
}
