/*
 * Backs a row of up to three picked feedback images, followed by an "add" tile while there is
 * room. Image paths live in bitmapUrls. addImage, delBitmap and reset change that list, refresh
 * every tile and report the new count and the cap through CallBack.textShow. getItemCount and
 * getItemViewType work out the tiles from the list size alone. Taps go back out through CallBack
 * to show an image, ask for a new one or ask for a delete. The holder itself never changes the
 * list.
 */
package com.brisalor.user.activity.person.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brisalor.user.R;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;

/**
 * 图片
 */
public class FeedBackImageAdapter extends RecyclerView.Adapter {

    private final int TYPE_IMGE = 0;

    private final int TYPE_EMPTY = 1;

    /**
     * Cap on shown images; once the list reaches it, the add tile is no longer counted.
     */
    private final int MAX_IMAGE_SIZE = 3;

    private Context context;
    private CallBack callBack;
    private LayoutInflater inflater;

    private ArrayList<String> bitmapUrls;

    /**
     * Edge length of each square tile in pixels; 0 keeps the inflated layout's own size.
     */
    private int width = 0;

    public FeedBackImageAdapter(CallBack callBack) {
        this.callBack = callBack;
        this.context = LocationApplication.getContext();
        this.inflater = LayoutInflater.from(context);
        this.bitmapUrls = new ArrayList<>();
        // reset calls callBack.textShow, so callBack must be non-null here; it reports a count of
        // 0 at startup.
        reset();
    }

    public void delBitmap(int position) {
        // A call on an empty list, or a position at or past the list size such as the add tile's,
        // changes nothing.
        if (!isBitmapEmpty() && position < bitmapUrls.size()) {//主要判断是空的情况
            bitmapUrls.remove(position);//移除当前的位置
            notifyDataSetChanged();
            callBack.textShow(bitmapUrls.size(), MAX_IMAGE_SIZE);
        }
    }

    /**
     * Appends to the end, so the new image takes the slot just before the add tile.
     */
    public void addImage(String url, int position) {
        bitmapUrls.add(url);
        notifyDataSetChanged();
        callBack.textShow(bitmapUrls.size(), MAX_IMAGE_SIZE);
    }

    public void reset() {
        bitmapUrls.clear();
        notifyDataSetChanged();
        callBack.textShow(0, MAX_IMAGE_SIZE);
    }

    public void setItemWidth(int width) {
        this.width = width;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_IMGE:
                View view = inflater.inflate(R.layout.item_feedback_image, null);
                return new ImageShowHolder(view);
            case TYPE_EMPTY:
                view = inflater.inflate(R.layout.item_feedback_image_empty, null);
                return new AddImgHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_IMGE) {
            ImageShowHolder imageShowHolder = (ImageShowHolder) holder;

            // Reads the path by the holder's current adapter position, not by the position
            // argument.
            Glide.with(context).load(AppUtils.gainImgUrl(bitmapUrls.get(imageShowHolder.getAdapterPosition()))).into(imageShowHolder.image);

            // Replaces the layout params with a square, e.g. width 200 gives a 200 by 200 tile.
            if (width > 0)
                imageShowHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

            imageShowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so after a deletion the tap maps
                    // to whatever image now sits in that tile.
                    callBack.showBitMap(AppUtils.gainImgUrl(bitmapUrls.get(imageShowHolder.getAdapterPosition())));
                }
            });
        } else if (type == TYPE_EMPTY) {
            AddImgHolder addImgHolder = (AddImgHolder) holder;
            addImgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile's position equals the current image count, e.g. 2 when two
                    // images are shown.
                    callBack.needAddBitmap(addImgHolder.getAdapterPosition());
                }
            });
            if (width > 0)
                addImgHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the single tile at position 0 is the add tile.
        if (isBitmapEmpty()) {
            return TYPE_EMPTY;
        } else {
            // With two images, positions 0 and 1 are images and position 2 is the add tile. With
            // three, getItemCount returns 3, so every position is an image.
            if (position >= bitmapUrls.size() && bitmapUrls.size() != MAX_IMAGE_SIZE) {//表示加在多出来的一个item中。或者没有到达最大张数
                return TYPE_EMPTY;
            } else {
                return TYPE_IMGE;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (isBitmapEmpty()) {
            return 1;
        } else {
            // 0 images give 1 tile, 2 give 3 tiles, and 3 give 3 tiles with no add tile. Any size
            // above the cap still shows only three tiles.
            if (bitmapUrls.size() < MAX_IMAGE_SIZE) {//不到最大张数，所以会多了一个
                return bitmapUrls.size() + 1;
            } else {
                return MAX_IMAGE_SIZE;
            }
        }
    }

    class ImageShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.feed_back_del)
        ImageView feed_back_del;

        public ImageShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the delete icon is routed here; the holder passes its position to the callback and
         * leaves the list to whoever handles it.
         */
        @OnClick({R.id.feed_back_del})
        void clickView(View view) {
            switch (view.getId()) {
                case R.id.feed_back_del:
                    callBack.delBitmap(getAdapterPosition());
                    break;
            }
        }
    }

    class NumHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_num)
        AppCompatTextView img_num;

        public NumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AddImgHolder extends RecyclerView.ViewHolder {

        public AddImgHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Treats a null list the same as an empty one.
     */
    private boolean isBitmapEmpty() {
        return bitmapUrls == null || bitmapUrls.size() == 0;
    }


    public interface CallBack {
        void showBitMap(String url);

        void needAddBitmap(int position);

        void delBitmap(int position);

        /**
         * Receives the current count and the cap, e.g. (2, 3), after each add, delete or reset.
         */
        void textShow(int size, int MAX_IMAGE_SIZE);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must refresh the adapter
     * itself.
     */
    public ArrayList<String> getBitmapUrls() {
        return bitmapUrls;
    }
}
