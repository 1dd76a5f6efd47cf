/*
 * Binds AMap POI search results into a BaseQuickAdapter list. Each row shows the POI title and
 * snippet and, where the row layout has a label view, one label per sub-POI. Tapping a label
 * reports the parent POI and the matching sub-POI to the registered OnLableClickListener.
 */
package com.soldebex.app.user.travel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldebex.app.user.R;
import com.soldebex.app.user.travel.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class SelectionPositionAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    private OnLableClickListener onLableClickListener;

    public SelectionPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SelectionPositionAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PoiItem poiItem) {
        AppCompatTextView tv_name = baseViewHolder.findView(R.id.tv_name);
        AppCompatTextView tv_address = baseViewHolder.findView(R.id.tv_address);
        LabelsView lable_view = baseViewHolder.findView(R.id.lable_view);
        tv_name.setText(poiItem.getTitle());
        tv_address.setText(poiItem.getSnippet());
        // The null check lets the same adapter serve row layouts that have no label view.
        if (lable_view != null) {
            if (poiItem.getSubPois() != null && poiItem.getSubPois().size() > 0) {
                lable_view.setVisibility(View.VISIBLE);
                // Labels are added in sub-POI order, so a label's position indexes straight back
                // into getSubPois.
                ArrayList<String> lables = new ArrayList<>();
                for (SubPoiItem subpoi :
                        poiItem.getSubPois()) {
                    lables.add(subpoi.getSubName());
                }
                lable_view.setLabels(lables);
            } else {
                lable_view.setVisibility(View.GONE);
            }
            lable_view.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // The listener is read when the label is tapped, so it may be registered after
                    // rows are bound.
                    if (onLableClickListener != null) {
                        onLableClickListener.addOnLableClickListener(poiItem, poiItem.getSubPois().get(position));
                    }
                }
            });
        }

    }

    public void setOnLableClickListener(OnLableClickListener onLableClickListener) {
        this.onLableClickListener = onLableClickListener;
    }

    /**
     * Receives the POI and the chosen sub-POI; tapping the second label, for example, passes
     * getSubPois().get(1).
     */
    public interface OnLableClickListener {
        void addOnLableClickListener(PoiItem name, SubPoiItem subPoiItem);
    }
}
