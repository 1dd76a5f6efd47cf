/*
 * Shows coupon history as two swipeable pages under a tab strip. onCreate reads the "type" and
 * "couponType" extras, and resetData then builds the pager through setFragment, which hands both
 * values to each page fragment as arguments. findRestored lets setFragment reuse fragments the
 * fragment manager already holds instead of making new ones. Selecting a tab calls the matching
 * fragment's onResume directly, so that page runs its resume logic again.
 */
package com.brisalor.user.activity.person.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.adapter.MyPagerFragmentAdapter;
import com.brisalor.user.fragment.coupon.HistoryCouponFragment;
import com.brisalor.user.fragment.coupon.UsedHistoryCouponFragment;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;

/**
 * 优惠卷历史
 */
public class HistoryCouponActivity extends BaseActivity {

    @BindView(R.id.lay_tab)
    TabLayout tabLayout;
    @BindView(R.id.pager_coupon_fragments)
    ViewPager pager;
    /**
     * Both page fragments are kept so the tab listener can reach them; only setFragment fills
     * them, and it runs before the listener is added.
     */
    private HistoryCouponFragment type_1_fragment;
    private UsedHistoryCouponFragment type_2_fragment;
    ArrayList<Fragment> fragments;

    /**
     * Read from the intent in onCreate with a default of 0; couponType falls back to 1 both here
     * and when its extra is absent.
     */
    private int type;
    private int couponType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_coupon);
        setTitle("历史优惠券");
        setNavBtn(R.mipmap.ic_back_black, 0);
        // Binding must follow setContentView, because the bound views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        setBlue();
        type = getIntent().getIntExtra("type", 0);
        couponType = getIntent().getIntExtra("couponType", 1);
        resetData();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar which, View v) {
        switch (which) {
            case LEFT:
                finish();
                break;
        }
    }

    private void resetData() {
        // setFragment assigns type_1_fragment and type_2_fragment here, so both are non-null by
        // the time the tab listener below can fire.
        pager.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), setFragment()));
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabRippleColorResource(R.color.transparent);
        // Labels are set after setupWithViewPager, which rebuilds the tabs from the pager; only
        // positions 0 and 1 receive text.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            switch (i) {
                case 0:
                    tabLayout.getTabAt(i).setText("已使用");
                    break;
                case 1:
                    tabLayout.getTabAt(i).setText("已过期");
                    break;
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order in setFragment: 0 is the HistoryCouponFragment page
                // and 1 is the UsedHistoryCouponFragment page.
                switch (tab.getPosition()) {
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
        AppUtils.setTabLine(tabLayout);
    }

    private ArrayList<Fragment> setFragment() {
        fragments = new ArrayList<>();
        // A fragment the manager restored after recreation is looked up first. A new instance with
        // fresh arguments is made only when none is found, so a restored page keeps its saved
        // arguments instead of getting a duplicate.
        if (type_1_fragment == null) {
            type_1_fragment = findRestored(HistoryCouponFragment.class);
        }
        if (type_1_fragment == null) {
            type_1_fragment = HistoryCouponFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("couponType", couponType);
            type_1_fragment.setArguments(bundle);
        }
        fragments.add(type_1_fragment);

        if (type_2_fragment == null) {
            type_2_fragment = findRestored(UsedHistoryCouponFragment.class);
        }
        if (type_2_fragment == null) {
            type_2_fragment = UsedHistoryCouponFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("couponType", couponType);
            type_2_fragment.setArguments(bundle);
        }
        fragments.add(type_2_fragment);

        return fragments;
    }

    /**
     * Returns the first fragment whose runtime class equals cls exactly, so subclasses do not
     * match. Null entries are skipped, and null comes back when nothing matches, as on a first
     * launch with an empty manager.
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
