/*
 * Displays feedback entries whose detail section can be folded or unfolded per row. unfolds holds
 * one flag per item, aligned by index with the adapter's list. Callers must call updateUnFolds
 * after replacing the list and addUnFolds after appending to it, because foldUi reads the flag at
 * the bound position. Tapping a row flips its flag and redraws only that row. setData builds a new
 * image grid for each bind and forwards image taps through clickImage to the Callback set with
 * setCallback.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.feedback.ComplaintBean;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的反馈适配器
 */
public class MyFeedBackAdapter extends BaseRecyclerAdapter<ComplaintBean> implements MyFeedBackImageAdapter.Callback {
    /**
     * Decides only the type label shown on each row.
     */
    private boolean isDriver;
    /**
     * unfolds.get(i) true means row i shows its details; package-visible so FeedBackHolder can
     * read and flip it.
     */
    List<Boolean> unfolds;
    private AppUtils appUtils;
    private Callback callback;
    private RecyclerView recyclerView;

    public MyFeedBackAdapter(List<ComplaintBean> list, Context ctx, boolean isDriver, RecyclerView recyclerView) {
        super(list, ctx);
        this.isDriver = isDriver;
        unfolds = new ArrayList<>();
        appUtils = new AppUtils();
        updateUnFolds(list);

        this.recyclerView = recyclerView;
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Appends one false flag per new item, so a loaded page starts folded and earlier rows keep
     * their state. Example: 10 flags plus a page of 10 gives 20, with the first 10 unchanged.
     */
    public void addUnFolds(List<ComplaintBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) unfolds.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Resets every flag to folded to match the new list length. A null list leaves the flags
     * unchanged but still refreshes.
     */
    public void updateUnFolds(List<ComplaintBean> list) {
        if (list != null) {
            unfolds.clear();
            for (int i = 0; i < list.size(); i++) unfolds.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<ComplaintBean> getHolder(View view, int viewType) {
        return new FeedBackHolder(view, view.getContext());
    }

    /**
     * Receives taps from every row's image adapter; a tap is dropped if no callback is set.
     */
    @Override
    public void clickImage(String urlStr) {
        if (callback != null) {
            callback.clickImage(urlStr);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_feedback_my;
    }

    class FeedBackHolder extends BaseHolder<ComplaintBean> {
        @BindView(R.id.tv_type)
        AppCompatTextView tv_type;
        @BindView(R.id.tv_data_time)
        AppCompatTextView tv_data_time;
        @BindView(R.id.tv_status)
        AppCompatTextView tv_status;
        @BindView(R.id.tv_feed_reason)
        AppCompatTextView tv_feed_reason;

        @BindView(R.id.recycle_image)
        RecyclerView recycle_image;

        @BindView(R.id.may_hide)
        View may_hide;
        @BindView(R.id.tv_feed_return)
        AppCompatTextView tv_feed_return;
        @BindView(R.id.time2)
        AppCompatTextView time2;
        @BindView(R.id.rl_feed)
        View rl_feed;
        @BindView(R.id.img_arrow)
        ImageView img_arrow;
        @BindView(R.id.rl_handle)
        View rl_handle;
        /**
         * Image tile width cached per holder: a third of tv_feed_reason's measured width, and 0
         * until this holder's first layout pass has measured it.
         */
        private int widthRecord = 0;

        public FeedBackHolder(View view, Context ctx) {
            super(view, ctx);
        }

        @Override
        public void setData(ComplaintBean bean, int position) {
            tv_data_time.setText(bean.getCreateTimeStr());
            // Any state other than 0, 1 or 2 leaves the status text and color from this holder's
            // previous bind.
            switch (bean.getState()) {
                case 0:
                    tv_status.setText("未受理");
                    tv_status.setTextColor(context.getResources().getColor(R.color.guoli_money_orange));
                    break;
                case 1:
                    tv_status.setText("已受理");
                    tv_status.setTextColor(Color.parseColor("#009900"));
                    break;
                case 2:
                    tv_status.setText("受理完成");
                    tv_status.setTextColor(Color.parseColor("#009900"));
                    break;
            }

            tv_type.setText(isDriver ? "投诉司机" : "平台反馈");
            tv_feed_reason.setText(bean.getText());
            //控制折叠状态和箭头图标
            foldUi(position,bean);
            //设置图片
            MyFeedBackImageAdapter imageAdapter = new MyFeedBackImageAdapter();
            imageAdapter.setCallback(MyFeedBackAdapter.this::clickImage);
            appUtils.setRecycler(imageAdapter, recycle_image, 2, 3, -1);
            if (bean.getPicUrlList() != null && bean.getPicUrlList().size() > 0) {

                // The text width is unknown before layout, so the first bind with images measures
                // it in a one-shot layout listener; later binds reuse widthRecord. Example: a
                // measured width of 900 px gives 300 px tiles.
                if (widthRecord == 0) {
                    tv_feed_reason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so the listener runs once per registration.
                            tv_feed_reason.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int width = tv_feed_reason.getMeasuredWidth() / 3;
                            widthRecord = width;
                            ILog.p("FeedBackHolder.width " + width);
                            // A zero measured width leaves the image adapter's item width as it
                            // was.
                            if (width > 0) imageAdapter.setItemWidth(width);
                        }
                    });
                } else {

                    imageAdapter.setItemWidth(widthRecord);
                }

                recycle_image.setVisibility(View.VISIBLE);
                // The images are handed over right away, possibly before the layout listener sets
                // the tile width.
                imageAdapter.updateImages(bean.getPicUrlList());
            } else recycle_image.setVisibility(View.GONE);
        }

        @OnClick({R.id.rl_feed})
        void clickView(View view) {
            if (view.getId() == R.id.rl_feed) {

                // Uses the holder's current adapter position rather than the bound one;
                // NO_POSITION occurs when the item is being removed or not yet laid out.
                int pos = getAdapterPosition();//选中的pos
                if (pos == RecyclerView.NO_POSITION) return;
                unfolds.set(pos, !unfolds.get(pos));//替换成相反的布尔值
                // Rebinds only this row; setData calls foldUi, which reads the flipped flag.
                notifyItemChanged(pos);//刷新当前item
                // Scrolls so the tapped row stays on screen when unfolding makes it taller.
                recyclerView.scrollToPosition(pos);


            }
        }

        private void foldUi(int position,ComplaintBean bean) {
            if (unfolds.get(position)) {
                may_hide.setVisibility(View.VISIBLE);

                // The handle section appears if either the handle result or the handle time has
                // text, and is hidden when both are empty.
                if (!TextUtils.isEmpty(bean.getHandleResult())
                        ||
                        !TextUtils.isEmpty(bean.getHandleTimeStr())) {
                    rl_handle.setVisibility(View.VISIBLE);
                    tv_feed_return.setText(bean.getHandleResult());
                    time2.setText(bean.getHandleTimeStr());
                }else
                    rl_handle.setVisibility(View.GONE);
            } else may_hide.setVisibility(View.GONE);

            // The arrow points up while unfolded and down while folded.
            img_arrow.setImageResource(unfolds.get(position) ? R.drawable.up_arrow : R.drawable.down_arrow);
        }
    }

    public interface Callback {
        void clickImage(String urlStr);
    }

}
