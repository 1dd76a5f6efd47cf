/*
 * Hosts InterCity2Fragment in this activity's module_content container, with the title bar hidden.
 */
package com.soldebex.app.user.fragment.main;

import android.os.Bundle;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.CommonModuleActivity;
import com.soldebex.app.user.util.AppManager;

public class Inter2CityCarActivity extends CommonModuleActivity {
    InterCity2Fragment interCity2Fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the superclass creates
        // the activity.
        needSetLayout =false;
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        hideTitleRl();
        initFragment(savedInstanceState);

    }

    private void initFragment(Bundle savedInstanceState) {
        interCity2Fragment = InterCity2Fragment.getInstance();
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // commits even after state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.module_content, interCity2Fragment).commitAllowingStateLoss();
    }

}
