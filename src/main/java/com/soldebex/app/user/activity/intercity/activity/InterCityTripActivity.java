/*
 * Shows the user's intercity trips as a tab bar above a ViewPager of fragments, with tab labels
 * from carStr and a dot on a tab when orders need attention. onCreate binds the views and calls
 * initView, which connects the pager, the tabs and a selection listener. Each onResume asks the
 * server which kinds of order exist and shows or hides the dots. The fragments list is shared by
 * the adapter, the tab listener and onDestroy, which removes the fragments and sets the list to
 * null.
 */
package com.soldebex.app.user.activity.intercity.activity;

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

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.HavaOrderWraper;
import com.soldebex.app.user.activity.intercity.bean.RequestCheckJourneyStatusHaveOrderBean;
import com.soldebex.app.user.activity.intercity.fragment.BaseInterCityTripFragment;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

public class InterCityTripActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Created in initView; its page count decides how many tabs resetStatus walks over.
     */
    PagerAdapter mPagerAdapter;
    /**
     * Held per instance, so each activity has its own pages; onDestroy sets it to
     * null and PagerAdapter rebuilds it.
     */
    private List<Fragment> fragments = setFragments();
    /**
     * Indexed by position for both the tab label and the page title, so it needs at least as many
     * entries as there are pages.
     */
    private static String[] carStr = {"待付款", "未开始", "行程中", "待评价", "已完成", "已取消"};

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_trip);
        AppManager.getAppManager().addActivity(this);
        // Binding right after setContentView makes tabLayout and viewPager available before
        // initView uses them.
        ButterKnife.bind(this);
        setTitle("拼车行程");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        initView();
        // When the activity is recreated from saved state, the whole fragment back stack is popped
        // at once, including its first entry.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the dots follow the current server state.
        getRedDot();
    }

    /**
     * The order matters: setupWithViewPager creates one tab per page from the adapter, so it must
     * follow setAdapter, and resetStatus and the listener then work on those tabs.
     */
    private void initView() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // Pages within six positions of the current one stay created while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setTabLineNew(tabLayout);
        // Starts with tab 0 in the selected color and its dot hidden.
        resetStatus(0, false);
        listener();
    }

    /**
     * The four flags drive the dots of tabs 0 to 3 in order: unpaid, unstarted, in journey and
     * unevaluated. Only the exact string "1" shows a dot, and the last two tabs never get one from
     * here.
     */
    public void getRedDot() {
        EasyHttp.post(this)
                .api(new RequestCheckJourneyStatusHaveOrderBean())
                .request(new OnHttpListener<HavaOrderWraper>() {
                    @Override
                    public void onSucceed(HavaOrderWraper result) {
                        if (result.getErrorCode() == 0) {
                            // equals is called on each flag, so all four flags must be present in
                            // the response.
                            if (result.getData().getHaveUnpaidOrderFlag().equals("1")) {
                                resetStatusNew(0, true);
                            } else {
                                resetStatusNew(0, false);
                            }
                            if (result.getData().getHaveUnStartedOrderFlag().equals("1")) {
                                resetStatusNew(1, true);
                            } else {
                                resetStatusNew(1, false);
                            }
                            if (result.getData().getHaveInJourneyOrderFlag().equals("1")) {
                                resetStatusNew(2, true);
                            } else {
                                resetStatusNew(2, false);
                            }
                            if (result.getData().getHaveUnEvaluatedOrderFlag().equals("1")) {
                                resetStatusNew(3, true);
                            } else {
                                resetStatusNew(3, false);
                            }
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure shows a general warning and leaves the dots as they
                        // were.
                        ToastHelper.showNetWarn();
                    }
                });

    }

    /**
     * Gives each tab the custom view once, sets its title and colors it, and shows the dot only on
     * tab index when newMsg is true; tabs that already have a custom view are left as they are.
     */
    public void resetStatus(int index, boolean newMsg) {
        // A missing tab is created and appended, so after the loop there are at least as many tabs
        // as pages.
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.tab_trip_text);
                if (null != tab.getCustomView()) {
                    // The root of the custom tab layout must be a RelativeLayout, or this cast
                    // throws.
                    AppCompatTextView textView = ((RelativeLayout) tab.getCustomView()).findViewById(R.id.tab_text);
                    if (textView != null) {
                        textView.setText(carStr[i]);
                        if (index == i) {
                            if (newMsg) {
                                tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.VISIBLE);
                            } else {
                                tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.GONE);
                            }
                            textView.setTextColor(ContextCompat.getColor(this, R.color.btn_next_color));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        }
                    }
                }
            }
        }
    }

    /**
     * On selection the tab text takes the selected color, the matching fragment's onResume is
     * called directly so it can refresh, and the pager moves to that page. On unselection the text
     * goes back to gray.
     */
    private void listener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != tab.getCustomView()) {
                    AppCompatTextView textView = ((RelativeLayout) tab.getCustomView()).findViewById(R.id.tab_text);
                    textView.setTextColor(ContextCompat.getColor(InterCityTripActivity.this, R.color.btn_next_color));
                    // The fragment is looked up by tab position, so every tab with a custom view
                    // needs a fragment at the same index.
                    if (null != fragments && null != fragments.get(tab.getPosition())) {
                        fragments.get(tab.getPosition()).onResume();
                    }
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null != tab.getCustomView()) {
                    AppCompatTextView textView = ((RelativeLayout) tab.getCustomView()).findViewById(R.id.tab_text);
                    textView.setTextColor(ContextCompat.getColor(InterCityTripActivity.this, R.color.text_gray));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Serves pages from the activity's fragments list. If that list was set to null, the
     * constructor builds a new one, and getItem and getCount treat null as having no pages.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            if (fragments == null) {
                fragments = InterCityTripActivity.setFragments();
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) return null;
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            if (fragments == null) return 0;
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from carStr by position, so a page index past its six entries would
            // throw.
            return carStr[position];
        }

    }

    /**
     * Returns a new list; it builds a single page, so getCount returns 1 while carStr
     * has six titles.
     */
    private static List<Fragment> setFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BaseInterCityTripFragment.getBean(BaseInterCityTripFragment.TripStatus.status_1));
        return fragments;
    }

    /**
     * Unlike resetStatus, this changes only the dot. It hides the dot with INVISIBLE, so the tab
     * keeps its space, and does nothing for an index with no tab or no custom view; with one page,
     * calls for indices 1 to 3 change nothing.
     */
    public void resetStatusNew(int index, boolean showLight) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            if (null != tab.getCustomView()) {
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
        // Removes this activity's fragments so they are not held by the manager;
        // commitAllowingStateLoss allows this after state has been saved.
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment is removed in its own transaction.
            getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commitAllowingStateLoss();
        }
        fragments = null;
    }
}
