/*
 * Hosts FeedAirFragment2_1 and hands it a LocationBean built from location extras in the launching
 * intent. onCreate reads the extras, then replaces the module_content container with the fragment.
 */
package com.soldebex.app.user.fragment.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.CommonModuleActivity;
import com.soldebex.app.user.map.moudle.LocationBean;

public class FeedAirActivity extends CommonModuleActivity {
    private double lat, lon;
    private String address, city, citycode;

    FeedAirFragment2_1 feedAirFragment2_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it during its own setup.
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        hideTitleRl();
        getIntentData();
        initFragment(savedInstanceState);
    }

    private void getIntentData() {
        // All five extras must be present; if any is missing, lat and lon stay 0, the strings stay
        // null, and that bean is still passed on.
        if (getIntent().hasExtra("lon")
                && getIntent().hasExtra("lat")
                && getIntent().hasExtra("address")
                && getIntent().hasExtra("city")
                && getIntent().hasExtra("citycode")
        ) {
            lat = getIntent().getDoubleExtra("lat", 0);
            lon = getIntent().getDoubleExtra("lon", 0);
            address = getIntent().getStringExtra("address");
            city = getIntent().getStringExtra("city");
            citycode = getIntent().getStringExtra("citycode");
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        feedAirFragment2_1 = FeedAirFragment2_1.getInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.module_content, feedAirFragment2_1);
        transaction.commitAllowingStateLoss();
        //传值
        feedAirFragment2_1.setLocationBean(new LocationBean(lat, lon, "", address, city, citycode, "", ""));
    }
}
