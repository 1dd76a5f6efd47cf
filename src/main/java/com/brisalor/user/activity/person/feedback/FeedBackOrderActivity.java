/*
 * Shows one order list per enabled service type in a tabbed pager, so the user can pick an order.
 * setFragment builds the fragments and their tab titles in matching order before the pager adapter
 * is set. onCreate then preselects an order passed in on the page whose type matches. Switching
 * pages reloads that page. Leaving the screen returns the current page's selected order and its
 * type as the result.
 */
package com.brisalor.user.activity.person.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.adapter.MyPagerFragmentAdapter;
import com.brisalor.user.bean.feedback.ComplaintOrderBean;
import com.brisalor.user.util.ILog;

import java.util.ArrayList;

public class FeedBackOrderActivity extends BaseActivity {

    @BindView(R.id.lay_tab)
    TabLayout lay_tab;
    @BindView(R.id.pager_feedback)
    ViewPager pager_feedback;

    private ArrayList<String> typeStrs;
    private ArrayList<Fragment> fragmentArrayList;

    /**
     * Kept as a string and compared with String.valueOf of each fragment's int type, e.g. "3"
     * matches a fragment set up with 3.
     */
    private String orderType = "1";//订单类型
    private ComplaintOrderBean complaintOrderBean;//选中的订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("全部订单");
        setBlue();

        // Must run before the preselection below, because it fills fragmentArrayList.
        setView();

        // orderType is read only when "data" is present; otherwise the default "1" stays.
        if (getIntent().hasExtra("data")) {
            orderType = getIntent().getStringExtra("orderType");
            complaintOrderBean = (ComplaintOrderBean) getIntent().getSerializableExtra("data");
        }

        // Picks the first page whose type matches. If none matches, nothing is preselected and the
        // pager stays on its first page.
        if (complaintOrderBean != null) {
            for (int i = 0; i < fragmentArrayList.size(); i++) {
                FeedBackOrderFragment fragment = (FeedBackOrderFragment) fragmentArrayList.get(i);
                if (String.valueOf(fragment.getOrderType()).equals(orderType)) {
                    fragment.selectData(complaintOrderBean);
                    pager_feedback.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    private void setView() {
        pager_feedback.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), setFragment()));

        //绑定
        lay_tab.setupWithViewPager(pager_feedback);

        lay_tab.setTabRippleColorResource(R.color.transparent);
        pager_feedback.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch triggers a fresh load on the fragment now shown.
                ILog.p("onPageSelected " + position);
                ((FeedBackOrderFragment) fragmentArrayList.get(position)).getData(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab text comes from typeStrs by index, which lines up with fragment order. With one page
        // or none, the tab bar is hidden.
        if (fragmentArrayList.size() > 1) {
            for (int i = 0; i < lay_tab.getTabCount(); i++) {
                if (lay_tab != null && lay_tab.getTabAt(i) != null) {
                    lay_tab.getTabAt(i).setText(typeStrs.get(i));
                }
            }
        } else {
            lay_tab.setVisibility(View.GONE);
        }
    }

    /**
     * The order of these checks fixes the tab order: type 1, then 3, then 2. Disabled services are
     * left out, so a tab's index is not its type.
     */
    private ArrayList<Fragment> setFragment() {
        fragmentArrayList = new ArrayList<>();
        typeStrs = new ArrayList<>();

        if (CommonPresenter.hasAbout()) {
            configFragment(1, "打车");
        }

        if (CommonPresenter.hasBusiness()) {
            configFragment(3, "公务车");
        }

        if (CommonPresenter.hasInter()) {
            configFragment(2, "城际");
        }

        return fragmentArrayList;
    }

    private void configFragment(int type, String title) {
        FeedBackOrderFragment fragment = FeedBackOrderFragment.getInstance();
        // Every fragment gets the same fromPlat, which is 0 when the extra is absent.
        fragment.setOrderType(type).setFromPlat(getIntent().getIntExtra("fromPlat", 0));

        fragmentArrayList.add(fragment);
        typeStrs.add(title);
    }

    /**
     * Only the left title button is handled, and it acts like the back key.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            whenBack();
        }
    }

    @Override
    public void onBackPressed() {
        whenBack();
    }

    /**
     * A result is set only if an order was selected. Otherwise the activity finishes with the
     * default result. With no fragments, the screen just closes.
     */
    public void whenBack() {
        if (fragmentArrayList.isEmpty()) {
            finish();
            return;
        }
        // Only the page now shown counts; a selection made on another page is not returned.
        FeedBackOrderFragment fragment = (FeedBackOrderFragment) fragmentArrayList.get(pager_feedback.getCurrentItem());
        ComplaintOrderBean bean = fragment.getSelectOrderBean();

        if (bean != null) {
            Intent intent = new Intent();
            intent.putExtra("data", bean);
            // Sent as a string, in the same form onCreate reads from the "orderType" extra.
            intent.putExtra("orderType", String.valueOf(fragment.getOrderType()));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
