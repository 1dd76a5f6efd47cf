/*
 * Banner adapter that turns a list of image URLs into full-size image pages and reports taps to a
 * BannerClickItemUrl listener. Each page gets a new ImageView holder, Glide fills it from the URL,
 * and its click listener passes back that URL and the page position.
 */
package com.brisalor.user.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.BannerViewHolder> {

    /**
     * Receives every page tap; it must be non-null, since onClick calls it without a check.
     */
    private BannerClickItemUrl listener;

    public ImageBannerAdapter(List<String> mDatas, BannerClickItemUrl listener) {
        super(mDatas);
        this.listener = listener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Center crop fills the page while keeping the image's aspect ratio, cutting off whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final String data, final int position, int size) {

        Glide.with(holder.itemView)
                .load(data)
                .into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // content is always passed as an empty string.
                listener.getUrl(data, position, "");
            }
        });

    }

    /**
     * Holder whose item view is the ImageView itself, so no child lookup is needed.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
