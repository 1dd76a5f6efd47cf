/*
 * Hosts a single FeedAirFragment2_1 inside the common module activity and calls hideTitleRl after
 * creation. getFragment() supplies a new fragment. On recreation, getFragment(Bundle) fetches the
 * instance that onSaveInstanceState stored in the fragment manager under TAG_FEED_AIR, so both
 * methods must use the same key.
 */
package com.brisalor.user.fragment.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisalor.user.activity.base.CommonModuleActivity;

public class FeedAirActivity extends CommonModuleActivity {
    private final String TAG = "FEED_AIR_FRAGMENT";
    private final String TAG_FEED_AIR = "FEED_AIR_FRAGMENT";
    FeedAirFragment2_1 feedAirFragment2_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        hideTitleRl();
    }

    @Override
    protected Fragment getFragment() {
        feedAirFragment2_1 = FeedAirFragment2_1.getInstance();
        return feedAirFragment2_1;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skipped when no fragment has been created or restored yet, so nothing is stored under
        // the key.
        if (feedAirFragment2_1 != null) {
            getSupportFragmentManager().putFragment(outState, TAG_FEED_AIR, feedAirFragment2_1);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected Fragment getFragment(Bundle savedInstanceState) {
        feedAirFragment2_1 = (FeedAirFragment2_1) getSupportFragmentManager().getFragment(savedInstanceState, TAG_FEED_AIR);
        return feedAirFragment2_1;
    }
}
