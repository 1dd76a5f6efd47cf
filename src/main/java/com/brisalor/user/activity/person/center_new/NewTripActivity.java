/*
 * Shows the taxi trip list as a tab strip over a ViewPager whose pages come from the fragments
 * list. onCreate builds the views through initView, which creates the list if needed, hands it to
 * PagerAdapter, links the tabs to the pager and then gives each tab a custom label view through
 * resetStatus; listener keeps the label colours in step with selection. The fragments field is the
 * shared state: the adapter, the tab listener and onDestroy all read it, and it is set to null
 * when the screen closes. The number of pages, and so of tabs, follows the size of that list,
 * while the titles come from carStr by position.
 */
package com.brisalor.user.activity.person.center_new;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.fragment.trip.BaseTripFragment;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NewTripActivity extends BaseActivity {
    /**
     * Tab titles indexed by page position; getPageTitle and resetStatus read carStr[i], so the
     * fragment list must not hold more than these six entries.
     */
    private static String[] carStr = new String[]{
            "预约中",
            "行程中",
            "待付款",
            "待评价",
            "已完成",
            "已取消"
    };
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected PagerAdapter mPagerAdapter;
    /**
     * Each instance holds its own list; it is set to null on back and in onDestroy,
     * and initView and the adapter rebuild it when they find null.
     */
    private List<Fragment> fragments = setFragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_trip);
        setTitle("打车行程");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        initView();

        // A non-null bundle means the activity is being recreated; flag 1 is
        // FragmentManager.POP_BACK_STACK_INCLUSIVE, so with a null name every back-stack entry is
        // popped at once. This runs after initView, so the adapter is already set.
        if (savedInstanceState != null) { // 解决fragment重叠问题
            getSupportFragmentManager().popBackStackImmediate(null,1);//将activity中的fragment重叠全部删除
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // LEFT is the navigation button set in onCreate, so it closes the screen.
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
            // Clearing the list here drops this screen's fragments; the next opening builds its
            // own.
            fragments = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Assigns the field and also returns it, so the caller and the adapter read the same
     * list.
     */
    private List<Fragment> setFragments() {
        fragments = new ArrayList<>();
        // Only one page is created, so getCount returns 1 and only the first title in carStr gets
        // a tab.
        fragments.add(BaseTripFragment.getBean(BaseTripFragment.TripStatus.status_0));

        return fragments;
    }

    /**
     * 初始化组件
     */
    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(3);
        if (fragments == null) {
            fragments = setFragments();
        }
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // This later call is the one that takes effect: the pager keeps up to six pages on either
        // side of the current one, replacing the 3 set above.
        viewPager.setOffscreenPageLimit(6);
        // setupWithViewPager rebuilds the tabs from the adapter's count and page titles, so the
        // custom views from resetStatus must be added after it.
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setTabLineNew(tabLayout);
        // Page 0 starts coloured as selected, with its tab_view marker hidden because is_first is
        // false.
        resetStatus(0, false);
        listener();
    }

    /**
     * Gives each tab, up to the adapter's count, the tab_trip_text layout, its title from carStr
     * and a colour: the currentItem tab gets btn_next_color and the others text_gray. The work is
     * done only for tabs without a custom view, so a second call leaves labels that are already
     * set untouched; later colour changes come from the listener. For example, resetStatus(0,
     * false) with one page sets tab 0's text, colours it as selected and hides its tab_view.
     */
    public void resetStatus(int currentItem, boolean is_first) {
        for ( int i = 0; i < mPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Adds a tab when the strip has fewer tabs than pages, so the loop never works on a
            // null tab.
            if(tab == null){
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.tab_trip_text);
                final RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
                if (relativeLayout != null) {
                    final AppCompatTextView tv = (AppCompatTextView) relativeLayout.findViewById(R.id.tab_text);
                    if (tv != null) {
                        tv.setText(carStr[i]);
                        if (i == currentItem) {
                            // is_first shows the tab_view marker under the current tab; otherwise
                            // it is GONE and takes no space.
                            if(is_first){
                                tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.VISIBLE);
                            }else {
                                tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.GONE);
                            }
                            tv.setTextColor(ContextCompat.getColor(this, R.color.btn_next_color));
                        } else {
                            tv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        }
                    }
                }
            }
        }
    }

    /**
     * Index of the page shown, which is also the selected tab because the tabs are linked to the
     * pager.
     */
    public int getSelectedItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Shows or hides the tab_view marker on one tab only and leaves the text colour alone; it
     * returns quietly when the tab or its custom view does not exist yet, as before resetStatus
     * runs. INVISIBLE, unlike the GONE used in resetStatus, keeps the marker's space in the
     * layout.
     */
    public void resetStatusNew(int currentItem, boolean is_first) {
        TabLayout.Tab tab = tabLayout.getTabAt(currentItem);
        if(tab == null){
            return;
        }
        if (tab.getCustomView() == null) {
            return;
        }
        if(is_first){
            tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.VISIBLE);
        }else {
            tab.getCustomView().findViewById(R.id.tab_view).setVisibility(View.INVISIBLE);
        }
    }

    private void listener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view skip the recolouring and the manual onResume but
                // still move the pager.
                if (tab.getCustomView() != null) {
                    final RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
                    assert relativeLayout != null;
                    AppCompatTextView tv = (AppCompatTextView) relativeLayout.findViewById(R.id.tab_text);
                    assert tv != null;
                    tv.setTextColor(ContextCompat.getColor(NewTripActivity.this, R.color.btn_next_color));
                    // Runs the page fragment's onResume on each tab selection, in addition to the
                    // calls the framework makes when the activity resumes.
                    if (fragments != null && fragments.get(tab.getPosition()) != null) {
                        fragments.get(tab.getPosition()).onResume();
                    }
                }
                // Moves the pager to the chosen page; the tab strip follows the pager through
                // setupWithViewPager.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the text colour is reset to gray; the tab_view marker is left as it was.
                if (tab.getCustomView() != null) {
                    final RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
                    assert relativeLayout != null;
                    AppCompatTextView tv = (AppCompatTextView) relativeLayout.findViewById(R.id.tab_text);
                    assert tv != null;
                    tv.setTextColor(ContextCompat.getColor(NewTripActivity.this, R.color.text_gray));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every fragment from the manager; commitAllowingStateLoss is used because state
        // may already be saved at this point, and a plain commit would then throw
        // IllegalStateException.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commitAllowingStateLoss();
            }
        }
        fragments = null;
    }

    /**
     * Serves pages straight from the activity's fragments list; with a null list it reports zero
     * pages and getItem returns null.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private PagerAdapter(FragmentManager fm) {
            super(fm);
            // Rebuilds the list if onDestroy or the back button has cleared it, because getCount
            // is read as soon as the adapter is set on the pager.
            if (fragments == null) {
                fragments = setFragments();
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) {
                return null;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return carStr[position];
        }
    }
}
