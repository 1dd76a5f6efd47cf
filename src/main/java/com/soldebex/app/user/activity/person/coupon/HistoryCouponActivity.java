/*
 * Shows two coupon-history pages, tab 0 for HistoryCouponFragment and tab 1 for
 * UsedHistoryCouponFragment, labelled in resetData. onCreate reads type and couponType from the
 * launching intent, then resetData builds the page list with setFragment, attaches a
 * MyPagerFragmentAdapter and links the tabs to the pager. setFragment first reuses any fragment of
 * the same class that the fragment manager already holds, as after recreation, and only creates
 * and fills arguments for the ones it cannot find. Selecting a tab calls onResume on that page's
 * fragment so it refreshes.
 */
package com.soldebex.app.user.activity.person.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.adapter.MyPagerFragmentAdapter;
import com.soldebex.app.user.fragment.coupon.HistoryCouponFragment;
import com.soldebex.app.user.fragment.coupon.UsedHistoryCouponFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class HistoryCouponActivity extends BaseActivity {


    private int type;
    /**
     * Defaults to 1, and onCreate replaces it with the intent extra, which also falls back to 1.
     */
    private int couponType = 1;
    private HistoryCouponFragment type_1_fragment;
    private UsedHistoryCouponFragment type_2_fragment;
    ArrayList<Fragment> fragments;

    @BindView(R.id.pager_coupon_fragments)
    ViewPager pager;
    @BindView(R.id.lay_tab)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_coupon);
        setTitle("历史优惠券");
        setNavBtn(R.mipmap.ic_back_black, 0);
        ButterKnife.bind(this);
        setBlue();
        // type falls back to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        couponType = getIntent().getIntExtra("couponType", 1);
        resetData();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View view) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
            case RIGHT:
                break;
        }
    }

    private void resetData() {
        setFragment();

        pager.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabRippleColorResource(R.color.transparent);
        // Labels are set by position, so they follow the order in which setFragment adds the
        // fragments.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            switch (i) {
                case 0:
                    tabLayout.getTabAt(i).setText("已使用");
                    break;
                case 1:
                    tabLayout.getTabAt(i).setText("已失效");
                    break;
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions match the list order: 0 is type_1_fragment and 1 is type_2_fragment.
                switch (position) {
                    case 0:
                        type_1_fragment.onResume();
                        break;
                    case 1:
                        type_2_fragment.onResume();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * A new list is built on each call, but the fragment fields are reused, so calling it again
     * adds the same instances.
     */
    private ArrayList<Fragment> setFragment() {
        fragments = new ArrayList<>();

        if (type_1_fragment == null) {
            type_1_fragment = findRestored(HistoryCouponFragment.class);
        }
        if (type_1_fragment == null) {
            // Arguments are set only on newly made fragments; a restored fragment keeps the
            // arguments it was saved with.
            type_1_fragment = HistoryCouponFragment.getInstance();
            Bundle b = new Bundle();
            b.putInt("type", type);
            b.putInt("couponType", couponType);
            type_1_fragment.setArguments(b);
        }
        fragments.add(type_1_fragment);

        if (type_2_fragment == null) {
            type_2_fragment = findRestored(UsedHistoryCouponFragment.class);
        }
        if (type_2_fragment == null) {
            type_2_fragment = UsedHistoryCouponFragment.getInstance();
            Bundle b2 = new Bundle();
            b2.putInt("type", type);
            b2.putInt("couponType", couponType);
            type_2_fragment.setArguments(b2);
        }

        fragments.add(type_2_fragment);
        return fragments;
    }

    /**
     * Returns the first fragment whose class is exactly cls, so subclasses do not match; returns
     * null when none is found.
     */
    private <T extends Fragment> T findRestored(Class<T> cls) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
