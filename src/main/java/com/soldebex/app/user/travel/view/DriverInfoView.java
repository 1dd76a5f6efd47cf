/*
 * Compound view that inflates a driver card into itself and binds its children with ButterKnife.
 * It shows avatar, name, rating, plate and car description from either a QrCodeDriverInfo or a
 * UserInfo with a CarInfo. Its setters return this so they can be chained, except the two-argument
 * setData. Taps on the call icon reach clickView through the binding.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.QrCodeDriverInfo;
import com.soldebex.app.user.travel.module.CarInfo;
import com.soldebex.app.user.travel.module.UserInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.view.MyCircleImageView;

public class DriverInfoView extends RelativeLayout {
	@BindView(R.id.img_scan_driver_head)
	MyCircleImageView img_scan_driver_head;
	@BindView(R.id.tv_driver_name)
	AppCompatTextView tv_driver_name;
	@BindView(R.id.tv_brand)
	AppCompatTextView tv_brand;
	@BindView(R.id.tv_car_property)
	AppCompatTextView tv_car_property;
	@BindView(R.id.tv_star)
	AppCompatTextView tv_star;
	@BindView(R.id.tv_travel_info_order_type)
	AppCompatTextView tv_travel_info_order_type;
	@BindView(R.id.img_call_driver)
	ImageView img_call_driver;

	private Callback callback;
	private UserInfo driverInfo;
	private CarInfo car;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {

	}

	public DriverInfoView(Context context) {
		super(context);
		init(context);
	}

	public DriverInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DriverInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// With attachToRoot true the layout's children go directly into this view, so the binding
		// below searches inside the view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.include_scan_driver_info, this, true);
		// Has to run after inflation; otherwise the required views are missing and binding throws.
		ButterKnife.bind(this, view);
	}

	@OnClick({ R.id.img_call_driver })
	public void clickView(View v) {
		int vId = v.getId();

	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE for the call icon.
	 */
	public DriverInfoView setTelVisibility(int visibility) {
		img_call_driver.setVisibility(visibility);
		return this;
	}

	public DriverInfoView setOrderTypeStr(String orderType) {
		// A null or empty type hides the label with GONE, so it takes no space; otherwise it is
		// shown with the text.
		if (TextUtils.isEmpty(orderType)) {
			tv_travel_info_order_type.setVisibility(View.GONE);
		} else {
			tv_travel_info_order_type.setVisibility(View.VISIBLE);
			tv_travel_info_order_type.setText(orderType);
		}

		return this;
	}

	public DriverInfoView setData(QrCodeDriverInfo mDriverInfo) {
		// Glide loads the URL built by AppUtils.gainImgUrl, and the driver_head image is shown if
		// loading fails.
		Glide.with(this).load(AppUtils.gainImgUrl(mDriverInfo.getUserHeader())).error(R.mipmap.driver_head).into(img_scan_driver_head);
		tv_driver_name.setText(mDriverInfo.getNikename());
		// The level gets the suffix 分, so a level of 5 reads 5分.
		tv_star.setText(mDriverInfo.getLevel() + "分");
		tv_brand.setText(mDriverInfo.getCar_plate_number());
		// Brand, model and colour are joined with single spaces; a null part shows as the text
		// null.
		tv_car_property.setText(mDriverInfo.getCarBrand() + " " + mDriverInfo.getCar_model() + " " + mDriverInfo.getCar_color());

		return this;
	}

	/**
	 * Keeps both objects in fields. Logging calls toString() on both, so a null argument throws
	 * before any view is updated.
	 */
	public void setData(UserInfo mDriverInfo, CarInfo car) {
		this.driverInfo = mDriverInfo;
		this.car = car;
		ILog.p(mDriverInfo.toString());
		ILog.p(car.toString());
		Glide.with(this).load(AppUtils.gainImgUrl(mDriverInfo.getUserHeader())).error(R.mipmap.driver_head).into(img_scan_driver_head);
		tv_driver_name.setText(mDriverInfo.getNikename());
		tv_star.setText(mDriverInfo.getLevel() + "分");
		// Here the plate comes from the CarInfo, not from the driver object.
		tv_brand.setText(car.getCar_plate_number());
		tv_car_property.setText(car.getCarBrand() + " " + car.getCar_model() + " " + car.getCar_color());

	}
}
