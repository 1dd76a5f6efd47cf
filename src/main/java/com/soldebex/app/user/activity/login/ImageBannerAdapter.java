/*
 * Feeds a list of image URL strings into a banner carousel. Each page is a full-size,
 * center-cropped ImageView whose picture Glide loads from the string, and tapping a page hands
 * that string and its position back to the BannerClickItemUrl listener given at construction.
 */
package com.soldebex.app.user.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.BannerViewHolder> {

    private BannerClickItemUrl listener;

    public ImageBannerAdapter(List<String> data, BannerClickItemUrl listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Glide is tied to the item view, and the data string is passed to load unchanged as the
        // image source.
        Glide.with(holder.itemView)
                .load(data)
                .into(holder.imageView);
        // The click listener is replaced on every bind, so a recycled holder reports the data and
        // position it now shows; the third argument is always an empty string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getUrl(data, position, "");
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
