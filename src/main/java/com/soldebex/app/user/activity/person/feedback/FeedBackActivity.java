/*
 * Hosts a two-page feedback screen linked to a tab strip: a submission form (FeedBackFragment) and
 * a list of the user's own feedback (MyFeedBackFragment). setView wires the pager and tabs and,
 * when the intent carries order details, prefills the form with the driver being complained about.
 * Results from launched activities reach the form fragment after a short blocking progress dialog.
 * A SWITCH_TAB event on LiveEventBus moves the user to the list page. setFragment must run before
 * anything uses the two fragment fields.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.adapter.MyPagerFragmentAdapter;

import java.util.ArrayList;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.lay_tab)
    TabLayout lay_tab;
    @BindView(R.id.pager_feedback)
    ViewPager pager_feedback;
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Tab labels, indexed by the page positions set in setFragment.
     */
    private String[] strings;
    private ProgressDialog dialog;
    private String order_id;
    private FeedBackFragment feedBackFragment;
    private MyFeedBackFragment myFeedBackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("意见反馈");
        setBlue();
        setView();
        initEvent();
        dialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the user cannot dismiss it during the delay in
        // onActivityResult.
        dialog.setCancelable(false);
    }

    private void setView() {
        pager_feedback.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), setFragment()));
        pager_feedback.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Opening the second page reloads the complaint list of the pager's
                // MyFeedBackFragment.
                if (i == 1) {
                    myFeedBackFragment.getComplaintList(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        lay_tab.setupWithViewPager(pager_feedback);
        lay_tab.setTabRippleColorResource(R.color.transparent);
        // Labels are applied only when both pages exist, after setupWithViewPager has created one
        // tab per page.
        if (fragmentArrayList.size() > 1) {
            for (int i = 0; i < lay_tab.getTabCount(); i++) {
                if (lay_tab != null && lay_tab.getTabAt(i) != null){
                    switch (i) {
                        case 0:
                            lay_tab.getTabAt(i).setText(strings[0]);
                            break;
                        case 1:
                            lay_tab.getTabAt(i).setText(strings[1]);
                            break;
                    }
                }
            }
        }
        //带有 order_id 时预填投诉司机的信息
        if (getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
            // Prefill needs both order_id and startTime; with order_id alone, nothing reaches the
            // form. type defaults to 1 and is handed over as text, for example "1".
            int type = getIntent().getIntExtra("type", 1);
            String complainDriver = getIntent().getStringExtra("complainDriver");
            if (getIntent().hasExtra("startTime")) {
                String startTime = getIntent().getStringExtra("startTime");
                String startPoint = getIntent().getStringExtra("startPoint");
                String endPoint = getIntent().getStringExtra("endPoint");
                feedBackFragment.toDriver(order_id, String.valueOf(type), complainDriver, startTime, startPoint, endPoint);
            }
        }
    }

    private ArrayList<Fragment> setFragment() {
        fragmentArrayList = new ArrayList<>();
        strings = new String[2];
        fragmentArrayList.add(feedBackFragment = FeedBackFragment.getInstance());
        strings[0] = "提交反馈";
        fragmentArrayList.add(myFeedBackFragment = MyFeedBackFragment.getInstance());
        strings[1] = "我的反馈";
        return fragmentArrayList;
    }

    /**
     * super is not called, so outState receives no view or fragment state. After recreation,
     * setFragment therefore builds new fragments rather than reattaching saved ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {
        // The form is reset before leaving.
        feedBackFragment.reset(false);
        super.onBackPressed();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar which, View v) {
        if (which.equals(TitleBar.LEFT)) {
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog blocks input for 500 ms, then closes on the main thread and forwards the
        // unchanged request code, result code and data to the form fragment.
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                feedBackFragment.activityResult(requestCode, resultCode, data);
            }
        }, 500);
    }

    private void initEvent() {

        // Observed with this activity as lifecycle owner. The posted string is ignored, and any
        // event selects the second tab. Through the pager link, that selection also fires
        // onPageSelected when the page actually changes.
        LiveEventBus.get("SWITCH_TAB", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String finish) {
                if (lay_tab.getTabCount() >= 1) {
                    lay_tab.selectTab(lay_tab.getTabAt(1));
                }
            }
        });

    }
}
