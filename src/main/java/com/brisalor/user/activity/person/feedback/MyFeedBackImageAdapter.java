/*
 * Shows a list of feedback images from URL strings, loading each picture with Glide and reporting
 * taps through Callback. Callers replace the whole URL list with updateImages and may set a square
 * cell size with setItemWidth, and both redraw every row. Each bound row resolves its stored
 * string through AppUtils.gainImgUrl both for loading and for the tap, so the callback receives
 * the resolved URL rather than the raw stored string.
 */
package com.brisalor.user.activity.person.feedback;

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
import com.brisalor.user.R;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackImageAdapter extends RecyclerView.Adapter {

    private final int TYPE_IMGE = 0;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> bitmapUrls;
    private Callback callback;

    private int width = 0;

    /**
     * Uses the application context, so inflation and Glide loads are tied to the application
     * rather than to a screen.
     */
    public MyFeedBackImageAdapter() {
        context = LocationApplication.getContext();
        inflater = LayoutInflater.from(context);
        bitmapUrls = new ArrayList<>();

    }

    /**
     * Copies the given URLs into the adapter's own list and replaces all earlier entries; an empty
     * list clears every row.
     */
    public void updateImages(List<String> urls) {
        bitmapUrls.clear();
        bitmapUrls.addAll(urls);
        notifyDataSetChanged();
    }

    private int getImageSize() {
        return bitmapUrls.size();
    }

    /**
     * A width of 0 or less leaves each row's layout params unchanged; any positive value makes
     * rows square on their next bind.
     */
    public void setItemWidth(int width){
        this.width = width;
        notifyDataSetChanged();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_IMGE:
                // Inflated with no parent, so the root layout params from the row XML are not
                // applied here.
                view = inflater.inflate(R.layout.item_feedback_image, null);
                return new ImageShowHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int positionType = getItemViewType(position);
        switch (positionType) {
            case TYPE_IMGE:
                ImageShowHolder imageShowHolder = (ImageShowHolder) holder;
                // The URL index comes from getAdapterPosition rather than the position argument.
                Glide.with(context).load(AppUtils.gainImgUrl(bitmapUrls.get(imageShowHolder.getAdapterPosition()))).into(imageShowHolder.image);
                if (width > 0) {
                    // Example: width 240 gives the row RelativeLayout params of 240 by 240 pixels.
                    imageShowHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                }
                // The delete control is hidden on every row, so images here can only be viewed and
                // tapped.
                imageShowHolder.feed_back_del.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            // Position is read again at tap time, so the URL matches the row's
                            // adapter position when it is tapped.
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
        void clickImage(String iamgeUrl);
    }


    @Override
    public int getItemCount() {

        return bitmapUrls != null ? bitmapUrls.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_IMGE;
    }


    private boolean isBitmapEmpty() {
        return bitmapUrls == null || bitmapUrls.size() == 0;
    }

    /**
     * Returns the adapter's own list, so a caller's changes alter the rows without notifying the
     * adapter.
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
