package com.soldebex.app.user.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments in a ViewPager; the screens label the tabs themselves
 * after TabLayout.setupWithViewPager.
 */
public class MyPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference. getCount treats null as zero pages, while getItem needs a
        // position below the current size.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
