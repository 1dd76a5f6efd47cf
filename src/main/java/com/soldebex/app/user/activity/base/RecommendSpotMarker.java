/*
 * Places a labelled point on an AMap map. The constructor lays out a green dot beside a
 * white-outlined green title, turns that layout into a bitmap icon and adds it as a marker. The
 * instance keeps the marker so callers can show, hide, query or remove it. After destroy the
 * reference is null, so setVisible does nothing and getPosition falls back to (-1, -1).
 */
package com.soldebex.app.user.activity.base;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.soldebex.app.user.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RecommendSpotMarker {

    private String title;
    private AMap map;
    private Marker marker;
    private Context context;

    public RecommendSpotMarker(Context context, AMap map, String title, LatLng latLng) {
        this.context = context;
        this.title = title;
        this.map = map;

        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        CircleView cv = new CircleView(this.context);
        cv.setCircleColor(ContextCompat.getColor(context, R.color.guoli_green));
        StrokeTextView textView = new StrokeTextView(this.context);
        textView.setText(title);
        // Limits the label to eight ems, so a long title cannot widen the icon without bound.
        textView.setMaxEms(8);
        textView.setTextColor(ContextCompat.getColor(context, R.color.guoli_green));
        textView.setStrokeColor(Color.parseColor("#ffffff"));
        textView.setStrokeWidth(6);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AutoSizeUtils.mm2px(context, 8));
        // The dot gets a square box of 16 AutoSize mm units converted to pixels for this context,
        // and the label starts 8 units to its right.
        int cvSize = AutoSizeUtils.mm2px(context, 16);
        final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(cvSize, cvSize);
        layout.addView(cv, layoutParams1);
        final LinearLayout.LayoutParams layoutParams2 =
                new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams2.leftMargin = AutoSizeUtils.mm2px(context, 8);
        layout.addView(textView, layoutParams2);
        // The layout is rendered into the icon here, so the title and colours are fixed once the
        // marker exists.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(layout);
        // The anchor is a fraction of the icon's width and height. At 0.03 across and 0.55 down,
        // the coordinate falls near the left edge at about the dot's middle, so the label runs to
        // the right of the point.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .belowMaskLayer(true)
                .icon(bitmapDescriptor)
                .position(latLng)
                .anchor(0.03f, 0.55f);

        marker = map.addMarker(markerOptions);
    }

    /**
     * 设置标记的显示和隐藏
     *
     * @param visible true:显示 false:隐藏
     */
    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    /**
     * 获取点的标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取点的坐标，如果已经回收，返回-1，-1
     */
    public LatLng getPosition() {
        if (marker != null) {
            return marker.getPosition();
        }
        return new LatLng(-1, -1);
    }

    /**
     * 回收点
     */
    public void destroy() {
        if (marker != null) {
            marker.destroy();
            // The other methods check this null before using the marker, and a second destroy does
            // nothing.
            marker = null;
        }
    }
}
