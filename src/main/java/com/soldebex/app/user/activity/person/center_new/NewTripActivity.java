/*
 * Shows the taxi trip list as a tabbed pager whose pages come from a fragments list holding one
 * BaseTripFragment for status_0, so one tab appears although six tab labels are defined. onCreate
 * inflates the layout and calls initView, which builds the PagerAdapter over that list, links the
 * TabLayout to the ViewPager, styles the tabs through resetStatus and attaches the selection
 * listener. The activity, the adapter and the listener share the list, which the field initializer
 * fills when the activity is constructed, before onCreate runs. onDestroy removes each listed
 * fragment from the fragment manager and drops the list.
 */
package com.soldebex.app.user.activity.person.center_new;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.fragment.trip.BaseTripFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewTripActivity extends BaseActivity {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Tab labels indexed by page position; the pager count must not exceed these six entries, or
     * resetStatus and getPageTitle index past the end.
     */
    private static String[] carStr = {"预约中", "行程中", "待付款", "待评价", "已完成", "已取消"};
    protected PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_trip);
        setTitle("打车行程");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        initView();

        // After recreation this pops every back-stack entry, since a null name with the inclusive
        // flag clears the whole stack.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View view) {
        // Only the left button is handled; other title bar events do nothing.
        switch (titleBar) {
            case LEFT:
                finish();
                // The list belongs to this activity and is cleared as it finishes.
                fragments = null;
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * List owned by this activity instance; it holds one fragment, so the pager
     * shows a single page.
     */
    private List<Fragment> fragments = setFragments();

    private List<Fragment> setFragments() {
        // Assigns the field as well as returning it, so the field initializer and the null
        // checks both leave fragments set.
        fragments = new ArrayList<>();
        fragments.add(BaseTripFragment.getBean(BaseTripFragment.TripStatus.status_0));
        return fragments;
    }



    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(3);
        if (fragments == null)
            fragments = setFragments();
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // Replaces the 3 set above, so up to six pages on each side of the current one are kept
        // alive.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setupWithViewPager(viewPager);
        // Styles the first tab as selected, with its underline hidden.
        resetStatus(0, false);
        listener();
    }

    public void resetStatus(int select, boolean needShowUnderline) {
        // Loops over the adapter count, which is 1 with the current list, not over carStr, so only
        // existing pages get tabs; a missing tab is created and added.
        for (int i = 0; i < (mPagerAdapter.getCount()); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            // Only a tab without a custom view is inflated, labelled and coloured here; a tab
            // already set up keeps its colours, and later colour changes come from the selection
            // listener.
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.tab_trip_text);
                if (tab.getCustomView() != null) {
                    // The custom view root must be a RelativeLayout, or this cast fails.
                    AppCompatTextView tv = ((RelativeLayout) tab.getCustomView()).findViewById(R.id.tab_text);
                    if (tv != null) {
                        tv.setText(carStr[i]);
                        // The select index gets the highlight colour, with its underline shown or
                        // hidden per needShowUnderline; every other tab is grey.
                        if (i == select) {
                            if (needShowUnderline){
                                tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.VISIBLE);
                            }else {
                                tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.GONE);
                            }
                            tv.setTextColor(ContextCompat.getColor(NewTripActivity.this, R.color.btn_next_color));
                        } else {
                            tv.setTextColor(ContextCompat.getColor(NewTripActivity.this, R.color.text_gray));
                        }
                    }
                }
            }
        }
    }

    private void listener() {
        // Keeps text colours in step with selection: the selected tab takes the highlight colour
        // and the unselected one goes back to grey.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    AppCompatTextView tv = ((RelativeLayout) tab.getCustomView()).findViewById(R.id.tab_text);
                    tv.setTextColor(ContextCompat.getColor(NewTripActivity.this, R.color.btn_next_color));
                    // The list may have been cleared by the back button or onDestroy; otherwise
                    // the tab position must be below the list size, or get throws.
                    if (fragments != null) {
                        // Position maps directly into the fragments list; calling onResume by hand
                        // refreshes the page when it is switched to.
                        Fragment fr = fragments.get(tab.getPosition());
                        if (fr != null) {
                            fr.onResume();
                        }
                    }
                }
                // The pager is switched even when the tab has no custom view.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    AppCompatTextView tv = ((RelativeLayout) tab.getCustomView()).findViewById(R.id.tab_text);
                    tv.setTextColor(ContextCompat.getColor(NewTripActivity.this, R.color.text_gray));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Pages come from this activity's fragments list, so the adapter shows this activity's own
     * fragment objects.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private PagerAdapter(FragmentManager fm) {
            super(fm);
            // Runs from initView after the field initializer, so the list is normally already set;
            // the check rebuilds it if it has been cleared.
            if (fragments == null)
                fragments = setFragments();
        }

        @Override
        public Fragment getItem(int position) {
            // While the list is cleared the adapter reports no pages instead of failing.
            if (fragments == null)
                return null;
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            if (fragments == null)
                return 0;
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is taken from carStr by position, so the single page gets the first label.
            return carStr[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each fragment is removed in its own transaction, committed with state loss allowed
        // because the activity state may already be saved by now.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commitAllowingStateLoss();
            }
        }
        fragments = null;

    }

}
