/*
 * Hosts the station feed fragment on a screen with its title bar hidden. onCreate reads the launch
 * location from the intent and then places the fragment in module_content, handing it a
 * LocationBean built from that location.
 */
package com.soldebex.app.user.fragment.main;

import android.os.Bundle;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.CommonModuleActivity;
import com.soldebex.app.user.map.moudle.LocationBean;

public class FeedStationActivity extends CommonModuleActivity {

    private FeedStationFragment2_1 feedStationFragment2_1;

    private double lat;
    private double lon;
    private String address;
    private String city;
    private String citycode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needSetLayout = false;
        super.onCreate(savedInstanceState);

        hideTitleRl();
        getIntentData();
        initFragment(savedInstanceState);
    }

    private void getIntentData() {
        // The location is taken only when all five extras are present; otherwise lat and lon stay
        // 0, the text fields stay null, and the bean is built from those defaults.
        if (getIntent().hasExtra("lon") && getIntent().hasExtra("lat")
                && getIntent().hasExtra("address") && getIntent().hasExtra("city")
                && getIntent().hasExtra("citycode")) {
            lat = getIntent().getDoubleExtra("lat", 0);
            lon = getIntent().getDoubleExtra("lon", 0);
            address = getIntent().getStringExtra("address");
            city = getIntent().getStringExtra("city");
            citycode = getIntent().getStringExtra("citycode");
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        feedStationFragment2_1 = FeedStationFragment2_1.getInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.module_content, feedStationFragment2_1).commitAllowingStateLoss();
        // The commit runs later on the main thread, so the bean is already set when the fragment
        // is attached and creates its view.
        feedStationFragment2_1.setLocationBean(new LocationBean(lat,lon,"",address,city,citycode,"",""));
    }

}
