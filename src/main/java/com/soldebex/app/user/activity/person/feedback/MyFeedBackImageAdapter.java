/*
 * Shows a list of feedback images in a RecyclerView, and each row loads its picture through Glide
 * from a path resolved by AppUtils.gainImgUrl. Callers replace the whole list with updateImages
 * and can force square rows with setItemWidth; both trigger a full redraw. Tapping a row passes
 * the resolved url to the registered Callback, if there is one. Rows only display images, and the
 * delete control in each row is always hidden.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackImageAdapter extends RecyclerView.Adapter {

    /**
     * Application context rather than an activity, so Glide requests and inflation are not tied to
     * any screen's lifecycle.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> bitmapUrls;

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private final int TYPE_IMGE = 0;
    /**
     * Row side length in pixels; zero or less keeps the layout's own size.
     */
    private int width = 0;
    private Callback callback;

    /**
     * Copies into the adapter's own list, so later changes to the argument do not affect the rows;
     * a null list throws from addAll.
     */
    public void updateImages(List<String> list) {
        bitmapUrls.clear();
        bitmapUrls.addAll(list);
        notifyDataSetChanged();
    }

    private int getImageSize() {
        return bitmapUrls.size();
    }

    public void setItemWidth(int width) {
        this.width = width;
        notifyDataSetChanged();
    }

    public MyFeedBackImageAdapter() {
        this.context = LocationApplication.getContext();
        inflater = LayoutInflater.from(context);
        bitmapUrls = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_IMGE:
                // Inflated without a parent, so the row root's XML layout parameters are not
                // applied; a positive width replaces them with explicit ones.
                View view = inflater.inflate(R.layout.item_feedback_image, null);
                return new ImageShowHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_IMGE:
                final ImageShowHolder imageShowHolder = (ImageShowHolder) holder;
                // The item is looked up by the holder's current adapter position, and the click
                // handler repeats that lookup so it reads the item at the time of the tap.
                Glide.with(context).load(AppUtils.gainImgUrl(bitmapUrls.get(imageShowHolder.getAdapterPosition()))).into(imageShowHolder.image);
                if (this.width > 0) {
                    // RelativeLayout params make each row width by width pixels; for example,
                    // setItemWidth(200) gives 200x200 rows.
                    imageShowHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                }
                // Hidden on every bind because a recycled holder may be reused for any item.
                imageShowHolder.feed_back_del.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.clickImage(AppUtils.gainImgUrl(bitmapUrls.get(imageShowHolder.getAdapterPosition())));
                        }
                    }
                });
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void clickImage(String url);
    }

    @Override
    public int getItemCount() {
        return bitmapUrls != null? bitmapUrls.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_IMGE;
    }

    private boolean isBitmapEmpty() {
        return bitmapUrls == null || bitmapUrls.size() == 0;
    }

    /**
     * Returns the live backing list, not a copy; changing it without notifying the adapter leaves
     * rows stale.
     */
    public ArrayList<String> getBitmapUrls() {
        return bitmapUrls;
    }

    class ImageShowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.feed_back_del)
        View feed_back_del;

        public ImageShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
