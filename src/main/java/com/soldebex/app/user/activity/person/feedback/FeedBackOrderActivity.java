/*
 * Lets the user pick one order to complain about, from tabs of order types, and hands the pick
 * back as the activity result. setView calls setFragment, which fills fragmentArrayList and
 * typeStrs in the same order, so index i of each list refers to the same tab. If the launching
 * intent carries an earlier pick under "data" and "orderType", the matching tab is opened with
 * that order preselected. whenBack reads the current tab's selection and returns it under those
 * same two keys, so the result can be passed straight back in on the next launch.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.adapter.MyPagerFragmentAdapter;
import com.soldebex.app.user.bean.feedback.ComplaintOrderBean;
import com.soldebex.app.user.util.ILog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FeedBackOrderActivity extends BaseActivity
{
    @BindView(R.id.lay_tab)
    TabLayout lay_tab;
    @BindView(R.id.pager_feedback)
    ViewPager pager_feedback;
    private ArrayList<Fragment> fragmentArrayList;
    private ArrayList<String> typeStrs;
    private ComplaintOrderBean complaintOrderBean;
    private String orderType = "1";//默认打车

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("全部订单");
        setBlue();
        setView();
        // Both extras are read only when "data" is present; if "orderType" is absent,
        // getStringExtra gives null, no tab matches below and nothing is preselected.
        if (getIntent().hasExtra("data"))
        {
            orderType = getIntent().getStringExtra("orderType");
            complaintOrderBean = (ComplaintOrderBean) getIntent().getSerializableExtra("data");
        }
        if (complaintOrderBean != null)
        {
            for (int i = 0; i < fragmentArrayList.size(); i++)
            {
                FeedBackOrderFragment fragment = (FeedBackOrderFragment) fragmentArrayList.get(i);
                // Tab positions do not follow the type numbers: with all three types enabled the
                // order is 1, 3, 2, so orderType "2" matches index 2 and "3" matches index 1. The
                // return stops at the first match.
                if (String.valueOf(fragment.getOrderType()).equals(orderType))
                {
                    fragment.selectData(complaintOrderBean);
                    pager_feedback.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private void setView()
    {
        // setFragment runs here, before the adapter exists, and it is what fills fragmentArrayList
        // and typeStrs for everything below.
        pager_feedback.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), setFragment()));
        lay_tab.setupWithViewPager(pager_feedback);
        lay_tab.setTabRippleColorResource(R.color.transparent);
        pager_feedback.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                ILog.p("onPageSelected " + i);
                FeedBackOrderFragment fragment = (FeedBackOrderFragment) fragmentArrayList.get(i);
                // Every page switch reloads the newly shown tab from page 1.
                fragment.getData(1);
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }
        });
        // Titles come from typeStrs by position; with zero or one tab the strip is hidden instead.
        if (fragmentArrayList.size() > 1)
        {
            for (int i = 0; i < lay_tab.getTabCount(); i++)
            {
                if (lay_tab != null && lay_tab.getTabAt(i) != null)
                {
                    lay_tab.getTabAt(i).setText(typeStrs.get(i));
                }
            }
        }
        else
        {
            lay_tab.setVisibility(View.GONE);
        }
    }

    private ArrayList<Fragment> setFragment()
    {
        fragmentArrayList = new ArrayList<>();
        typeStrs = new ArrayList<>();
        // Each enabled order type adds one tab, so the list may hold zero to three fragments.
        if (CommonPresenter.hasAbout())
        {
            configFragment(1, "打车");
        }
        if (CommonPresenter.hasBusiness())
        {
            configFragment(3, "公务车");
        }
        if (CommonPresenter.hasInter())
        {
            configFragment(2, "城际");
        }
        return fragmentArrayList;
    }

    private void configFragment(int orderType, String str)
    {
        FeedBackOrderFragment feedBackOrderFragment = FeedBackOrderFragment.getInstance();
        // Every fragment gets the same fromPlat extra, or 0 when the intent lacks it; the adapter
        // uses it to decide which orders can be picked.
        feedBackOrderFragment.setOrderType(orderType).setFromPlat(getIntent().getIntExtra("fromPlat", 0));
        fragmentArrayList.add(feedBackOrderFragment);
        typeStrs.add(str);
    }

    @Override
    public void onBackPressed()
    {
        whenBack();
    }

    public void whenBack()
    {
        // With no tabs there is no selection to return, so the screen just closes.
        if (fragmentArrayList.isEmpty())
        {
            finish();
            return;
        }
        // Only the visible tab's selection is returned; picks made on other tabs are ignored.
        FeedBackOrderFragment feedBackOrderFragment = (FeedBackOrderFragment) fragmentArrayList.get(pager_feedback.getCurrentItem());
        ComplaintOrderBean complaintOrderBean = feedBackOrderFragment.getSelectOrderBean();
        if (complaintOrderBean != null)
        {
            Intent intent = new Intent();
            intent.putExtra("data", complaintOrderBean);
            intent.putExtra("orderType", String.valueOf(feedBackOrderFragment.getOrderType()));
            setResult(Activity.RESULT_OK, intent);
        }
        // Without a selection no result is set, so the caller receives the default cancelled
        // result.
        finish();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View view)
    {
        // The left title button takes the same path as the system back key.
        if (titleBar.equals(BaseActivity.TitleBar.LEFT))
            whenBack();
    }
}
