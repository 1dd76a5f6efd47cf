// Build-order placeholder for part 6's MyPagerFragmentAdapter (missing; part 6 writes it at this path): compiled only
// while no real file stands there (tools/sources.sh); the feedback screens page their fragments with it. It shows
// the fragments it is given, one a page, which a pager adapter cannot leave out.
package com.soldebex.app.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MyPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
