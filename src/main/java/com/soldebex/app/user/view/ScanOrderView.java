/*
 * A sheet inflates its own layout into itself, wires three taps and hides itself at construction.
 * Close only hides it, the time row hides it and asks the callback for a time, and the order
 * button goes straight to the callback. The host fills the sheet through setData, setStartPlace
 * and setTime, then shows it. It later reads the driver, the start coordinates and the address
 * back through the getters. The getters return exactly what was last passed in.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.QrCodeDriverInfo;
import com.soldebex.app.user.util.AppUtils;

/**
 * 扫码下单面板：扫到网约车司机的二维码后显示司机和车辆、上车点和出发时间，由用户确认下单。
 * The sheet starts hidden; the home screen fills it and calls showView.
 */
public class ScanOrderView extends FrameLayout {

    private AppCompatTextView tv_scan_title;
    private AppCompatTextView tv_scan_driver_name;
    private AppCompatTextView tv_scan_car_plate;
    private AppCompatTextView tv_scan_car_info;
    private AppCompatTextView tv_scan_start;
    private AppCompatTextView tv_scan_time;
    private ImageView iv_scan_header;

    /**
     * Set on every setData call, even to null, so getDataBean reflects the most recent call rather
     * than the last non-null driver.
     */
    private QrCodeDriverInfo dataBean;
    private LatLng startLatLng;
    private String start_address;
    private Callback callback;

    public ScanOrderView(Context context) {
        super(context);
        init(context);
    }

    public ScanOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the layout's views become children of this FrameLayout, and the
        // returned view is this layout itself. Each findViewById below therefore searches this
        // sheet's children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_scan_order, this, true);
        tv_scan_title = view.findViewById(R.id.tv_scan_title);
        tv_scan_driver_name = view.findViewById(R.id.tv_scan_driver_name);
        tv_scan_car_plate = view.findViewById(R.id.tv_scan_car_plate);
        tv_scan_car_info = view.findViewById(R.id.tv_scan_car_info);
        tv_scan_start = view.findViewById(R.id.tv_scan_start);
        tv_scan_time = view.findViewById(R.id.tv_scan_time);
        iv_scan_header = view.findViewById(R.id.iv_scan_header);
        // Close hides the sheet without telling the callback.
        view.findViewById(R.id.iv_scan_close).setOnClickListener(v -> disMissView());
        // The sheet hides while the time dialog is open; the dialog's answer shows it again.
        tv_scan_time.setOnClickListener(v -> {
            // With no callback set, the time tap does nothing and the sheet stays visible. The
            // false argument keeps any time chosen before.
            if (callback != null) {
                disMissView();
                callback.choiceTime(false);
            }
        });
        view.findViewById(R.id.tv_scan_order).setOnClickListener(v -> {
            // The order tap leaves the sheet visible; what follows is up to the callback.
            if (callback != null) callback.oneKeyOrderClick();
        });
        setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(String title, QrCodeDriverInfo driverInfo) {
        this.dataBean = driverInfo;
        tv_scan_title.setText(title);
        // The title is set first. With a null driver it returns there, so the name, plate, car
        // line and avatar from an earlier call stay on screen.
        if (driverInfo == null) return;
        tv_scan_driver_name.setText(driverInfo.getNikename());
        tv_scan_car_plate.setText(driverInfo.getCar_plate_number());
        // Null parts become empty strings before joining, and trim removes only the outer spaces.
        // For example, colour 白色, brand null and group 经济型 give "白色  经济型" with two spaces inside.
        // If all three are null the result is "".
        tv_scan_car_info.setText(String.format("%s %s %s", nonNull(driverInfo.getCar_color()),
                nonNull(driverInfo.getCarBrand()), nonNull(driverInfo.getCarGroupName())).trim());
        // The avatar address is passed through AppUtils.gainImgUrl before Glide loads it into the
        // header image.
        Glide.with(getContext()).load(AppUtils.gainImgUrl(driverInfo.getUserHeader())).into(iv_scan_header);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The coordinates and the address are both kept for the getters, but only the address is
     * shown.
     */
    public void setStartPlace(LatLng latLng, String address) {
        this.startLatLng = latLng;
        this.start_address = address;
        tv_scan_start.setText(address);
    }

    public void setTime(String time) {
        tv_scan_time.setText(time);
    }

    public QrCodeDriverInfo getDataBean() {
        return dataBean;
    }

    public LatLng getStartLatLng() {
        return startLatLng;
    }

    public String getStart_address() {
        return start_address;
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void disMissView() {
        setVisibility(GONE);
    }

    public interface Callback {
        /**
         * @param isReset true drops the time chosen before
         */
        void choiceTime(boolean isReset);

        void oneKeyOrderClick();

        long getStartTime();

        boolean isAppoint();
    }
}
