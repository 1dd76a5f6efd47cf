/*
 * Home-screen promotion list adapter that pads short lists with a placeholder row: getItemCount
 * and getItemViewType agree that, with fewer than three promotions, one extra row at index size
 * shows a fixed empty-state picture. Both row kinds inflate the same layout, and onBindViewHolder
 * hands each holder its bean or null. Each holder waits until its rounded image view is measured,
 * then loads a bitmap with Glide, scales it to the view's width and sets the view's height to a
 * third of that width.
 */
package com.soldebex.app.user.activity.home;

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
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.PromotionsBean;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.BitmapUtil;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.view.RoundCornerImageView;

import java.util.List;

public class HomePromotionsAdapter extends BaseRecyclerAdapter<PromotionsBean> {
    private final int TYPE_EMPTY = 1;

    public HomePromotionsAdapter(List<PromotionsBean> postList, Context context) {
        super(postList, context);
    }

    private final int TYPE_NORMAL = 0;
    @Override
    public BaseHolder<PromotionsBean> getHolder(View v, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new EmptyHolder(v, v.getContext());
            case TYPE_NORMAL:
            default:
                return new AdHolder(v, v.getContext());
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives no rows; with fewer than three items one placeholder row is added, so
        // 2 items give 3 rows and an empty list gives 1, while 3 or more items give exactly size
        // rows.
        return mInfos == null ? 0 : mInfos.size() < 3 ? mInfos.size()+1 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder is only the row just past the last bean, e.g. position 2 when there are
        // 2 beans; this must match getItemCount or mInfos.get would be read out of range.
        if (mInfos!=null && mInfos.size() < 3 && position==mInfos.size()){
            return TYPE_EMPTY;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_EMPTY:
                // The placeholder has no bean, so null is passed and EmptyHolder ignores it.
                holder.setData(null, position);
                break;
            case TYPE_NORMAL:
                holder.setData(mInfos.get(position), position);
                break;
            default:
                break;
        }
    }

    class EmptyHolder extends BaseHolder{
        @BindView(R.id.ln_promot)        ViewGroup ln_promot;
        @BindView(R.id.ad_img)        View ad_img;
        @BindView(R.id.ad_img_new)        RoundCornerImageView ad_img_new;
        public EmptyHolder(View convertView, Context context) {
            super(convertView, context);
        }

        @Override
        public void setData(Object data, int position) {
            // The shared item_promot layout also holds the promotion text group and the plain
            // image, which the placeholder hides.
            ln_promot.setVisibility(View.GONE);
            ad_img.setVisibility(View.GONE);

            // Width 0 means the view has not been measured yet, so loading waits for the next
            // layout pass; the listener removes itself so it runs once.
            if (ad_img_new.getMeasuredWidth() == 0){
                ad_img_new.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ad_img_new.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadImageEmpty(itemView, ad_img_new);
                    }
                });
            }else{
                loadImageEmpty(itemView, ad_img_new);
            }
        }
    }

    private void loadImageEmpty(View itemView, final ImageView ad_img_new) {
        Glide.with(itemView.getContext()).asBitmap().load(R.drawable.prompt_empty).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null){
                    // Height is a third of the measured width with integer division, e.g. 900 px
                    // wide gives 300 px high.
                    ad_img_new.getLayoutParams().height = ad_img_new.getMeasuredWidth() * 1 / 3;
                    // Scale maps the bitmap width onto the view width, e.g. an 1800 px bitmap in a
                    // 900 px view gives 0.5, applied on both axes to keep the aspect ratio.
                    float scale = ad_img_new.getMeasuredWidth() * 1.f / resource.getWidth();
                    Bitmap cutBitmap = BitmapUtil.scaleBitmap(resource, scale, scale);
                    ILog.p("bitmap " + cutBitmap.getWidth() + " ad_img_new.getMeasuredWidth()  " + ad_img_new.getMeasuredWidth());
                    ad_img_new.setImageBitmap(cutBitmap);
                }
            }
        });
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

        public AdHolder(View convertView, Context context) {
            super(convertView, context);
            // Ad rows are kept out of recycling, so a Glide result arriving after binding lands on
            // a holder that still shows the same bean.
            setIsRecyclable(false);
        }

        @Override
        public void setData(final PromotionsBean data, int position) {
            if (ad_img_new.getMeasuredWidth() == 0){
                ad_img_new.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ad_img_new.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadImage(itemView, ad_img_new, data);
                    }
                });
            }else{
                loadImage(itemView, ad_img_new, data);
            }
            ad_msg.setText(data.getMsg());
            ad_title.setText(data.getTitle());
        }
    }

    private void loadImage(final View itemView, final ImageView ad_img_new, PromotionsBean data) {
        Glide.with(itemView.getContext()).asBitmap().load(AppUtils.gainImgUrl(AppUtils.gainImgUrl(data.getPic()))).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Skips empty bitmaps and an unmeasured view, since the scale divides by the
                // bitmap width and a zero view width would give a zero scale.
                if (resource != null && resource.getWidth()>0 && resource.getHeight()>0 && ad_img_new.getMeasuredWidth()>0){
                    float scale = ad_img_new.getMeasuredWidth() * 1.f / resource.getWidth();
                    Bitmap cutBitmap = BitmapUtil.scaleBitmap(resource, scale, scale);
                    ad_img_new.getLayoutParams().height = ad_img_new.getMeasuredWidth() * 1 / 3;
                    ad_img_new.setImageBitmap(cutBitmap);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int i) {
        // Every view type, placeholder included, inflates this one layout.
        return R.layout.item_promot;
    }

}
