/*
 * Places a static label on the map for an address: a circle in the options' circle colour next to
 * stroked text, laid out side by side, rendered once to a bitmap and added as a marker. It has no
 * animation and no screen bounds; after construction only its visibility can change and it can be
 * destroyed. Without options no view or marker is built, and both later methods then do nothing.
 */
package com.amap.pickupspot;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.pickupspot.ui.CircleView;
import com.amap.pickupspot.ui.StrokeTextView;

public class RecommendSpotMarker {
    private Marker marker;

    private AMap map;
    private Context context;

    public RecommendSpotMarker(Context context, AMap mMap, String address, LatLng latLng, RecommendSpotOptions options) {
        this.context = context;
        this.map = mMap;
        if (options == null) return;

        LinearLayout container = new LinearLayout(this.context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);

        CircleView circleView = new CircleView(this.context);
        circleView.setCircleColor(options.getBreatheCircleColor());

        StrokeTextView textView = new StrokeTextView(this.context);
        textView.setText(address);
        textView.setMaxEms(6);
        textView.setTextColor(options.getTextColor());
        // Stroke colour and width are fixed here at white and 5, not taken from the options.
        textView.setStrokeColor(Color.parseColor("#ffffff"));
        textView.setStrokeWidth(5);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, options.getTextSize());

        // The options' circle radius is read as dp, converted to pixels, and used as both width
        // and height of the circle view; e.g. 6 dp gives a 6 dp square.
        int size = AMapAssist.dip2px(context, options.getCircleRadius());
        container.addView(circleView, new LinearLayout.LayoutParams(size, size));
        android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This gap is in raw pixels, not dp.
        lp.leftMargin = 8;
        container.addView(textView, lp);
        // Rendered once; later changes to these views do not reach the marker.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(container);
        // belowMaskLayer(true) asks for the marker below the map's mask layer; the anchor gives
        // fixed fractions of the bitmap to place at latLng.
        marker = map.addMarker(new MarkerOptions().
                position(latLng).
                belowMaskLayer(true).
                icon(icon).
                position(latLng).
                anchor(0.044f, 0.55f));
    }

    /**
     * 设置点标记的可见性
     *
     * @param visible boolean 类型，设置点标记的可见性，true为可见，false为不可见。
     */
    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }


    /**
     * 点标记被清除，用户不可见
     */
    public void destroy() {
        // Nulling the marker makes repeated destroy calls and later setVisible calls do nothing.
        if (marker != null) {
            marker.destroy();
            marker = null;
        }
    }
}
