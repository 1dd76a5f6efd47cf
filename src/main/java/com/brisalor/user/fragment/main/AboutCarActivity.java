/*
 * Hosts an AboutCarFragment in the common module layout and sets the title bar text from the order
 * type in the launching intent's "type" extra. It keeps an optional start coordinate from the
 * "lat"/"lon" extras, which the fragment reads through gainBeforeLatLng and resets through
 * clearBeforeLatLng. The title also marks the screen state: changeToOneKey and changeToAbout swap
 * it. Back handling compares the title to ONE_KEY_TITLE to choose between returning to the about
 * state, which cancels and refreshes the fragment's order, and finishing. The fragment is created
 * by getFragment or restored from saved state under TAG, and activity results and change events
 * are forwarded to it.
 */
package com.brisalor.user.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.CommonModuleActivity;
import com.brisalor.user.activity.intercity.constant.OrderStatusConstant;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.ILog;

public class AboutCarActivity extends CommonModuleActivity {

	private String ABOUT_TITLE = "";
	private String ONE_KEY_TITLE = "欢迎使用助老打车";

	private AboutCarFragment aboutCarFragment;
	private final String TAG = "ABOUT_CAR_FRAGMENT";
	private double lat;
	private double lon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, because anything the base class does with this flag during
		// creation happens inside that call.
		needSetLayout=false;
		super.onCreate(savedInstanceState);
		showTitleRl();
		AppManager.getAppManager().addActivity(this);
		OrderStatusConstant.Type type = (OrderStatusConstant.Type) getIntent().getSerializableExtra("type");
		// Both extras must be present; otherwise lat and lon stay 0, which gainBeforeLatLng treats
		// as no coordinate.
		if (getIntent().hasExtra("lon") && getIntent().hasExtra("lat")) {
			lon = getIntent().getDoubleExtra("lon", 0);
			lat = getIntent().getDoubleExtra("lat", 0);
		}
		Log.e("TAG", "lon lat" + lat + "," + lon);
		if (type == OrderStatusConstant.Type.taxi) {
			ABOUT_TITLE = "欢迎使用出租车";
		} else if (type == OrderStatusConstant.Type.feed_air) {
			ABOUT_TITLE = "欢迎使用接送机";
		} else if (type == OrderStatusConstant.Type.feed_station) {
			ABOUT_TITLE = "欢迎使用接送站";
		} else if (type == OrderStatusConstant.Type.chauffeur) {
			ABOUT_TITLE = "欢迎使用代驾";
		} else {
			ABOUT_TITLE = getString(R.string.about_title);
		}
		changeToAbout();
	}

	public void clearBeforeLatLng() {
		lat = 0;
		lon = 0;
	}

	public LatLng gainBeforeLatLng() {
		// A zero on either axis counts as unset: lat 0 with lon 113.2 still returns null.
		if (lat == 0 || lon == 0) {
			return null;
		}
		ILog.p("gainBeforeLatLng " + lon + "," + lat);
		return new LatLng(lat, lon);
	}

	public OrderStatusConstant.Type getOrderType() {
		return (OrderStatusConstant.Type) getIntent().getSerializableExtra("type");
	}

	@Override
	protected void goBack() {
		whenBack();
	}

	public void changeToOneKey() {
		setTitle(ONE_KEY_TITLE);
	}

	public void changeToAbout() {
		setTitle(ABOUT_TITLE);
	}

	@Override
	protected Fragment getFragment() {
		OrderStatusConstant.Type type_lace = (OrderStatusConstant.Type) getIntent().getSerializableExtra("type");
		aboutCarFragment = new AboutCarFragment();
		aboutCarFragment.setConstantType(type_lace);
		return aboutCarFragment;
	}

	public void onBackPressed() {
		whenBack();
	}

	private void whenBack() {
		// One-key orders close the screen directly, with no cancel or title check.
		if (getOrderType() == OrderStatusConstant.Type.onekeycall) {
			finish();
			return;
		}
		// While the one-key title is showing, back leaves that state instead of closing the
		// screen.
		if (common_module_title.getText().equals(ONE_KEY_TITLE)) {
			changeToAbout();
			aboutCarFragment.cancelOrder();
			aboutCarFragment.refreshData();
		} else {
			if (aboutCarFragment != null) {
				aboutCarFragment.cancelOrder();
			}
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		if (aboutCarFragment != null) {
			// Stored under TAG so that getFragment(Bundle) can fetch the same instance after
			// recreation.
			getSupportFragmentManager().putFragment(bundle, TAG, aboutCarFragment);
		}
		super.onSaveInstanceState(bundle);
	}

	@Override
	protected Fragment getFragment(Bundle savedInstanceState) {
		aboutCarFragment = (AboutCarFragment) getSupportFragmentManager().getFragment(savedInstanceState, TAG);
		return aboutCarFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		aboutCarFragment.activityResult(requestCode, resultCode, data);
	}

	public void onChangeListener(int type) {
		super.onChangeListener(type);
		if (type == -1) {
			aboutCarFragment.disMissLoading();
		}
	}

}
