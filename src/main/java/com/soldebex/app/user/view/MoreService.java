/*
 * Presents the available service types as a grid of icons with labels inside a bottom view, and
 * turns a tap into a service command. initMyView creates the backing list, the presenter and the
 * adapter, so it has to run before updateData or unAbleMessage, which use them. A tap on an item
 * not marked UN_ABLE flips it between CHOICE and UN_CHOICE, passes it to the presenter with the
 * callback set through setCommonServiceCallBack, closes the view and refreshes that item. Each
 * holder greys out unavailable items, and the complaint entry is enabled only while the callback
 * reports no complaint id.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.core.utils.ScreenUtils;
import com.soldebex.app.user.travel.activity.TravelViewPresenter;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreService extends BaseBottomView {
    @BindView(R.id.more_service)
    RecyclerView more_service;
    List<ServiceType> list;
    TravelViewPresenter travelViewPresenter;
    ServiceRecyclerAdapter serviceRecyclerAdapter;
    TravelViewPresenter.CommonServiceCallBack commonServiceCallBack;

    public MoreService(Context context) {
        super(context);
    }

    public MoreService(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreService(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The callback must be set before items are bound or tapped, since the complaint check and the
     * presenter call both use it.
     */
    public void setCommonServiceCallBack(TravelViewPresenter.CommonServiceCallBack commonServiceCallBack) {
        this.commonServiceCallBack = commonServiceCallBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_more_service;
    }

    @Override
    protected void initMyView() {
        AppUtils utils = new AppUtils();
        list = new ArrayList<>();
        travelViewPresenter = new TravelViewPresenter(null);
        // The adapter holds this list object, so updateData changes its contents in place rather
        // than replacing it.
        serviceRecyclerAdapter = new ServiceRecyclerAdapter(list, getContext(), more_service, 3);
        serviceRecyclerAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            // UN_ABLE items ignore taps. In both other branches the state is flipped before the
            // presenter sees the item, so the presenter receives the new state.
            if (data.getState() != ServiceType.Type.UN_ABLE) {
                if (data.getState() == ServiceType.Type.CHOICE) {
                    data.setState(ServiceType.Type.UN_CHOICE);
                    travelViewPresenter.setCommandByService(data, commonServiceCallBack);
                    disMissView();
                } else {
                    data.setState(ServiceType.Type.CHOICE);
                    travelViewPresenter.setCommandByService(data, commonServiceCallBack);
                    disMissView();
                }
                // Rebinds only the tapped row, so its look follows the new state.
                serviceRecyclerAdapter.notifyItemChanged(position);
            }
        });
        utils.setRecycler(serviceRecyclerAdapter, more_service, 2, 0, -1);
    }

    /**
     * Copies the given items into the adapter's list and rebinds all rows. The argument itself is
     * not stored, so later changes to it do not show.
     */
    public void updateData(List<ServiceType> list) {
        this.list.clear();
        this.list.addAll(list);
        serviceRecyclerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_close)
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                disMissView();
                break;
            default:
                break;
        }
    }

    /**
     * Starts true, and only unAbleMessage changes it, always to false.
     */
    private boolean ableMessage = true;

    public void unAbleMessage() {
        ableMessage = false;
        serviceRecyclerAdapter.notifyDataSetChanged();
    }

    public boolean isAbleMessage() {
        return ableMessage;
    }

    // the complaint entry is only usable while no complaint id is set
    private void setComplaintBottom(View view, ImageView img_choice, ImageView imgService, ServiceType data, AppCompatTextView tvService) {
        // The complaint id is read on every bind, so the entry follows the current complaint state
        // each time the row is refreshed; an empty or null id leaves it enabled.
        boolean enable = TextUtils.isEmpty(commonServiceCallBack.getPsgComplaintId());
        view.setEnabled(enable);
        // The disabled look matches an UN_ABLE item: half alpha on the choice image, the un-chosen
        // icon and color_c9.
        img_choice.setAlpha(enable ? 1.0f : 0.5f);
        imgService.setImageResource(enable ? data.getIcon_choice() : data.getIcon_un_choice());
        tvService.setTextColor(getResources().getColor(enable ? R.color.color_51 : R.color.color_c9));
    }

    class ServiceRecyclerAdapter extends BaseRecyclerAdapter<ServiceType> {
        private RecyclerView tempRecyclerView;

        ServiceRecyclerAdapter(List<ServiceType> mInfos, Context context, RecyclerView tempRecyclerView, int row) {
            super(mInfos, context);
            this.tempRecyclerView = tempRecyclerView;
        }

        /**
         * Holders are created only for existing items, so mInfos.size() is above zero here. For
         * example, a screen 1080 px wide with 4 items gives max 360, child 260 and margin (270 -
         * 260) / 2 = 5. When the items do not fit side by side, the margin stays at zero and the
         * row scrolls.
         */
        @Override
        public BaseHolder<ServiceType> getHolder(View itemView, int viewType) {
            int maxWidth = ScreenUtils.getWidth(getContext()) / 3;//每个子布局最大宽度
            int maxChildWidth = maxWidth - 100;//图片最大宽度
            int margin = Math.max(0, (ScreenUtils.getWidth(getContext()) / mInfos.size() - maxChildWidth) / 2);//分布均分得到的左右间距
            return new ServiceHolder(itemView, itemView.getContext(), margin, maxChildWidth);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_service_type;
        }
    }

    /**
     * Row holder whose three views are filled in by the generated binding. margin and
     * maxChildWidth come from the adapter and are the same for every row.
     */
    class ServiceHolder extends BaseHolder<ServiceType> {
        @BindView(R.id.img_service)
        ImageView imgService;
        @BindView(R.id.tv_service)
        AppCompatTextView tvService;
        @BindView(R.id.img_service_choice)
        ImageView img_service_choice;
        private int margin;
        private int maxChildWidth;

        public ServiceHolder(View itemView, Context context, int margin, int maxChildWidth) {
            super(itemView, context);
            this.margin = margin;
            this.maxChildWidth = maxChildWidth;
        }

        @Override
        public void setData(ServiceType data, int position) {
            // UN_ABLE is checked first, so an unavailable complaint entry stays disabled whatever
            // the complaint id.
            if (data.getState() == ServiceType.Type.UN_ABLE) {
                itemView.setEnabled(false);
                img_service_choice.setAlpha(0.5f);
                imgService.setImageResource(data.getIcon_un_choice());
                tvService.setTextColor(getResources().getColor(R.color.color_c9));
            } else {
                // An item whose show name contains this text is treated as the complaint entry.
                if (data.getShowName().contains("投诉")) {
                    setComplaintBottom(itemView, img_service_choice, imgService, data, tvService);
                } else {
                    itemView.setEnabled(true);
                    img_service_choice.setAlpha(1.0f);
                    imgService.setImageResource(data.getIcon_choice());
                    tvService.setTextColor(getResources().getColor(R.color.color_51));
                }
            }
            // The cast needs img_service_choice to sit in a RelativeLayout in the item layout. The
            // image becomes a square of maxChildWidth with equal side margins: 260 by 260 with 5
            // px margins in the getHolder example.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_service_choice.getLayoutParams();
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            layoutParams.width = maxChildWidth;
            layoutParams.height = maxChildWidth;
            tvService.setText(data.getShowName());
        }
    }
}
