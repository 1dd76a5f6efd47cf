/*
 * Hosts the station pick-up and drop-off fragment in CommonModuleActivity. On a fresh start it
 * hands the base class the shared FeedStationFragment2_1 instance. On save it stores that fragment
 * in the fragment manager under TAG, and after a restore getFragment(Bundle) fetches it back from
 * there.
 */
package com.brisalor.user.fragment.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisalor.user.activity.base.CommonModuleActivity;

public class FeedStationActivity extends CommonModuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees the flag while its own onCreate
        // runs.
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        hideTitleRl();
    }

    private FeedStationFragment2_1 feedStationFragment2_1;
    private final String TAG = "FEED_STATION_FRAGMENT";

    @Override
    protected Fragment getFragment() {
        feedStationFragment2_1 = FeedStationFragment2_1.getInstance();
        return feedStationFragment2_1;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (feedStationFragment2_1 != null) {
            getSupportFragmentManager().putFragment(outState, TAG, feedStationFragment2_1);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected Fragment getFragment(Bundle savedInstanceState) {
        feedStationFragment2_1 = (FeedStationFragment2_1) getSupportFragmentManager().getFragment(savedInstanceState, TAG);
        return feedStationFragment2_1;
    }

}
