/*
 * Shows a list of promotions in a RecyclerView, adding one placeholder item when fewer than three
 * promotions exist. Both item kinds use one layout, and the placeholder hides its text block and
 * plain image. Each holder waits until its image view has been laid out, then loads a bitmap with
 * Glide, scales it to the view's width and sets the view height to a third of that width. The
 * first promotion image shown reports its item view through the Callback, and it does so once
 * until reset() is called.
 */
package com.brisalor.user.activity.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.bean.PromotionsBean;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.BitmapUtil;
import com.brisalor.user.util.ILog;
import com.brisalor.user.view.RoundCornerImageView;

import java.util.List;

public class HomePromotionsAdapter extends BaseRecyclerAdapter<PromotionsBean> {
    private final int TYPE_NORMAL=0;
    private final int TYPE_EMPTY=1;
    /**
     * Set after the first promotion image is shown so that callback.loadView fires once; the
     * constructor and reset() clear it.
     */
    private boolean load = false;
    private Callback callback;

    public HomePromotionsAdapter(List<PromotionsBean> infos, Context cxt, Callback callback) {
        super(infos, cxt);
        load = false;
        this.callback = callback;
    }

    @Override
    public BaseHolder<PromotionsBean> getHolder(View v, int viewType) {
        switch (viewType){
            case TYPE_EMPTY:
                return new EmptyHolder(v, v.getContext());
            case TYPE_NORMAL:
                return new AdHolder(v, v.getContext());
                default:
                    return new AdHolder(v, v.getContext());

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_promot;
    }

    @Override
    public int getItemCount() {
        // Example: two promotions give three items, the last being the placeholder; three or more
        // promotions give exactly their count, with no placeholder.
        if(mInfos ==null)
            return 0;
        else if(mInfos.size() < 3) {

          return  mInfos.size() + 1;
        }else
            return mInfos.size();
    }

    // With fewer than three promotions, a placeholder item is appended at the end
    @Override
    public int getItemViewType(int position) {
        // The placeholder sits at index mInfos.size(), one past the last promotion, and that index
        // exists only when getItemCount added it.
        if(mInfos !=null && mInfos.size() < 3 && position == mInfos.size()) {

           return TYPE_EMPTY;
        }
      return TYPE_NORMAL;
    }
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_NORMAL:
                holder.setData(mInfos.get(position), position);
            break;
            case TYPE_EMPTY:
                // The placeholder has no bean, so null is passed, and EmptyHolder ignores its
                // argument.
                holder.setData(null, position);
                break;                default:

        }
    }

    class AdHolder extends BaseHolder<PromotionsBean> {

        @BindView(R.id.ad_msg)
        AppCompatTextView ad_msg;
        @BindView(R.id.ad_title)
        AppCompatTextView ad_title;

        @BindView(R.id.ad_img)
        ImageView ad_img;
        @BindView(R.id.ad_img_new)
        RoundCornerImageView ad_img_new;


        public AdHolder(View itemView, Context cxt) {
            super(itemView, cxt);
            // Marked not recyclable, so this holder's views are not rebound to another position
            // while its asynchronous image load may still write into them.
            setIsRecyclable(false);
        }

        @Override
        public void setData(final PromotionsBean data, int position) {
            // Nothing is bound, not even the text, once the callback reports the activity is
            // finishing.
            if (callback.isActivityFinish()) return;
            // A measured width of 0 means the view has not been laid out yet; the scale factor
            // needs that width, so loading waits for the first layout pass.
            if(ad_img_new.getMeasuredWidth() == 0){
                ad_img_new.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the load runs once rather than on every later layout
                        // pass.
                        ad_img_new.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadImage(AdHolder.this.itemView, ad_img_new, data);
                    }
                });
            }
            else {
                loadImage(itemView, ad_img_new, data);
            }
            ad_msg.setText(data.getMsg());
            ad_title.setText(data.getTitle());

        }
    }

    class EmptyHolder extends BaseHolder {

        @BindView(R.id.ln_promot)
        ViewGroup ln_promot;
        @BindView(R.id.ad_img)
        View ad_img;
        @BindView(R.id.ad_img_new) RoundCornerImageView ad_img_new;
        public EmptyHolder(View itemView, Context cxt) {
            super(itemView, cxt);

        }

        @Override
        public void setData(final Object o, int position) {
            // The text block and plain image are hidden, so only the rounded image shows, holding
            // the placeholder drawable.
            ln_promot.setVisibility(View.GONE);
            ad_img.setVisibility(View.GONE);
            if (callback.isActivityFinish()) return;

            if(ad_img_new.getMeasuredWidth() ==0){
                ad_img_new.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ad_img_new.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadImageEmpty(EmptyHolder.this.itemView, ad_img_new);
                    }
                });
            } else {
                loadImageEmpty(itemView, ad_img_new);
            }
        }
    }

    /**
     * Supplied by the owner: isActivityFinish gates every bind, and loadView receives the item
     * view after the first promotion image is set.
     */
    public interface Callback {
        boolean isActivityFinish();
        void loadView(View bindView);
    }

    private void loadImageEmpty(final View itemView, final RoundCornerImageView ad_img_new) {
        Glide.with(itemView.getContext()).asBitmap().load(R.drawable.prompt_empty).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                if (resource == null) return;
                // The height is a third of the measured width, e.g. a width of 900 px gives a
                // height of 300 px.
                ad_img_new.getLayoutParams().height = ad_img_new.getMeasuredWidth() / 3;

                float currentW= ad_img_new.getMeasuredWidth();
                // Both axes are scaled by view width over bitmap width to keep the aspect ratio,
                // e.g. a 600 px wide bitmap in a 900 px wide view gives a ratio of 1.5 and a 900
                // px wide result.
                float ratioW = currentW * 1.0f / resource.getWidth();
                final Bitmap result = BitmapUtil.scaleBitmap(resource, ratioW, ratioW);
                ILog.p("bitmap " + result.getWidth() + " ad_img_new.getMeasuredWidth()  " + ad_img_new.getMeasuredWidth());
                ad_img_new.setImageBitmap(result);

            }
        });
    }
    private void loadImage(final View itemView, final RoundCornerImageView ad_img_new, final PromotionsBean data) {
        Glide.with(itemView.getContext()).asBitmap().load(AppUtils.gainImgUrl(AppUtils.gainImgUrl(data.getPic()))).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                // Returns early on a bitmap with no size or a view with no width, since the ratio
                // below divides by the bitmap width and multiplies by the view width.
                if (resource == null || resource.getWidth() <= 0 || resource.getHeight() <= 0 || ad_img_new.getMeasuredWidth() <= 0) return;

                float currentW= ad_img_new.getMeasuredWidth();
                float ratioW = currentW * 1.0f / resource.getWidth();
                final Bitmap result = BitmapUtil.scaleBitmap(resource, ratioW, ratioW);
                // The height is set after scaling, a third of the width, as for the placeholder.
                ad_img_new.getLayoutParams().height = ad_img_new.getMeasuredWidth() / 3;
                ad_img_new.setImageBitmap(result);
                // Only the first image shown since construction or the last reset() reports its
                // item view; later loads only display their image.
                if (!load) {
                    callback.loadView(itemView);
                    ILog.p("AdHolder " + itemView.getMeasuredHeight());
                    load = true;
                }
            }
        });
    }

    /**
     * Lets the next promotion image shown call callback.loadView again.
     */
    public void reset(){
        load = false;
    }
}
