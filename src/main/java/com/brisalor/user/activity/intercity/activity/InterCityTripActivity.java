/*
 * Shows the user's intercity trips in a ViewPager joined to a TabLayout, with tab titles taken
 * from carStr and pages from the fragments list. On each resume getRedDot asks the server which
 * order states have orders, and it shows or hides a dot on the matching tabs through
 * resetStatusNew. resetStatus sets the tab text colours once, when the custom tab views are
 * created, and the tab-selection listener switches them after that. fragments is built with the
 * activity, served by PagerAdapter and removed from the fragment manager in onDestroy.
 */
package com.brisalor.user.activity.intercity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.intercity.bean.HavaOrderWraper;
import com.brisalor.user.activity.intercity.fragment.BaseInterCityTripFragment;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InterCityTripActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    PagerAdapter mPagerAdapter;
    /**
     * Titles for tab positions 0 to 5; getPageTitle and resetStatus index it by position, so it
     * needs at least as many entries as there are pages.
     */
    private static String[] carStr = {"待付款", "未开始", "行程中", "待评价", "已完成", "已取消"};

    /**
     * Owned by this activity; onDestroy nulls it and the pager adapter builds it again.
     */
    private List<Fragment> fragments = setFragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_trip);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        setTitle("拼车行程");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        initView();
        // When the activity is recreated from saved state, every back stack entry is popped at
        // once, down to an empty stack.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRedDot();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void initView() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(mPagerAdapter);
        // Keeps up to six pages on each side of the current one alive, so pages are not rebuilt
        // when switching tabs.
        viewPager.setOffscreenPageLimit(6);
        // setupWithViewPager creates one tab per page using getPageTitle; resetStatus then gives
        // each tab a custom view.
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setTabLineNew(tabLayout);
        // Tab 0 starts highlighted with its dot hidden.
        resetStatus(0, false);

        // The listener is added after resetStatus, so the first styling does not go through
        // onTabSelected.
        listener();
    }

    public void getRedDot() {
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.ridehub.example/rest/api/pooling/order/checkJourneyStatusHaveOrder", "", new HashMap<>(), new VolleyListenerInterface(this) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // Any failure in parsing or in reading a flag, such as a missing flag, falls
                    // into the catch and shows the data warning.
                    HavaOrderWraper havaOrderWraper = JsonUtils.fromJsonToO(result.toString(), HavaOrderWraper.class);
                    if (havaOrderWraper.getErrorCode() == 0) {
                        // A flag of "1" shows the dot on tabs 0 to 3, and any other value hides
                        // it.
                        if (havaOrderWraper.getData().getHaveUnpaidOrderFlag().equals("1")) {//待付款
                            resetStatusNew(0, true);
                        } else {
                            resetStatusNew(0, false);
                        }
                        if (havaOrderWraper.getData().getHaveUnStartedOrderFlag().equals("1")) {//未开始
                            resetStatusNew(1, true);
                        } else {
                            resetStatusNew(1, false);
                        }
                        if (havaOrderWraper.getData().getHaveInJourneyOrderFlag().equals("1")) {//行程中
                            resetStatusNew(2, true);
                        } else {
                            resetStatusNew(2, false);
                        }
                        if (havaOrderWraper.getData().getHaveUnEvaluatedOrderFlag().equals("1")) {//待评价
                            resetStatusNew(3, true);
                        } else {
                            resetStatusNew(3, false);
                        }
                    } else {
                        ToastHelper.showToast(havaOrderWraper.getMessage());
                    }
                } catch (Exception ex) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showNetWarn();
            }
        });
    }

    public void resetStatus(int index, boolean newMsg) {
        // Loops over the adapter's page count and adds a tab wherever TabLayout has none, so every
        // page has a tab to style.
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            // Only tabs without a custom view are set up, so calling this again leaves existing
            // tabs as they are.
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.tab_trip_text);
                if (tab.getCustomView() != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
                    AppCompatTextView tab_text = relativeLayout.findViewById(R.id.tab_text);
                    // A layout without tab_text skips that tab but leaves the inflated custom view
                    // in place.
                    if (null == tab_text) continue;
                    tab_text.setText(carStr[i]);
                    if (i == index) {
                        // 设置选中样式
                        if (newMsg) {
                            tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.VISIBLE);
                        } else {
                            // GONE removes the dot's space here, while resetStatusNew hides it
                            // with INVISIBLE and keeps the space.
                            tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.GONE);
                        }
                        tab_text.setTextColor(ContextCompat.getColor(this, R.color.btn_next_color));
                    } else {
                        tab_text.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    }
                }
            }
        }
    }

    private void listener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    RelativeLayout tabSelect = (RelativeLayout) tab.getCustomView();
                    AppCompatTextView textView = tabSelect.findViewById(R.id.tab_text);
                    textView.setTextColor(ContextCompat.getColor(InterCityTripActivity.this, R.color.btn_next_color));

                    // Calls the page's onResume directly so the fragment can refresh when its tab
                    // is picked; the null check covers the list cleared in onDestroy.
                    if (fragments != null && fragments.get(tab.getPosition()) != null) {
                        fragments.get(tab.getPosition()).onResume();
                    }
                }
                // Runs even for tabs without a custom view.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    RelativeLayout tabSelect = (RelativeLayout) tab.getCustomView();
                    AppCompatTextView textView = tabSelect.findViewById(R.id.tab_text);
                    textView.setTextColor(ContextCompat.getColor(InterCityTripActivity.this, R.color.text_gray));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private static List<Fragment> setFragments() {
        // Builds a new list on each call, so each activity holds its own fragments.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BaseInterCityTripFragment.getBean(BaseInterCityTripFragment.TripStatus.status_1));
        return fragments;
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            // fragments is normally already set by the field initializer; this rebuilds it only
            // after it has been nulled.
            if (fragments == null) {
                fragments = setFragments();
            }
        }

        @Override
        public Fragment getItem(int i) {
            // After onDestroy nulls fragments, the adapter reports no pages and returns no
            // fragment.
            if (fragments == null) return null;
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            if (fragments == null) return 0;
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return carStr[position];
        }
    }

    public int getSelectedItem() {
        return viewPager.getCurrentItem();
    }

    public void resetStatusNew(int index, boolean showLight) {
        // getTabAt returns null for an index past the tab count, so flags for tabs that do not
        // exist change nothing.
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            if (tab.getCustomView() != null) {
                if (showLight) {
                    tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.VISIBLE);
                } else {
                    tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity's fragments from the manager; state loss is allowed since the
        // activity is ending.
        for (int i = 0; i < fragments.size(); i++) {
            getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commitAllowingStateLoss();
        }
        // Nulling the list lets the pager adapter and the tab listener see that the fragments are
        // gone.
        fragments = null;
    }
}
