/*
 * Shows the user's coupons in a ViewPager of one or two fragments, chosen by the CommonPresenter
 * service flags, with a TabLayout that is hidden unless both pages exist. Each time the screen
 * resumes, it posts the user id to one coupon endpoint per enabled service, parses the JSON list
 * with Gson into a field, and hands it to whichever fragment sits at the selected index. Two flags
 * mark a list as loaded, so tab switches reuse the held list instead of asking again. onPause
 * resets both flags and empties the lists, so every return to the screen fetches afresh.
 */
package com.brisalor.user.activity.person;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.help.Urls;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.activity.intercity.fragment.SpellCouponsFragment;
import com.brisalor.user.adapter.MyPagerFragmentAdapter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.fragment.coupon.OrderCouponsFragment;
import com.brisalor.user.fragment.coupon.RentalCouponsFragment;
import com.brisalor.user.travel.module.CouponsInfo;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponActivity extends BaseActivity {
    /**
     * Holds the list parsed from the pooling coupons response in getSpellCouponList; the spell
     * fragment receives this field on both the fresh and the cached path.
     */
    protected List<CouponsInfo> list_rental_coupons;
    /**
     * Pages in tab order, rebuilt by setFragment and indexed by tabSelect; when both services
     * exist, index 0 is the order-coupon page and index 1 the spell-coupon page.
     */
    protected ArrayList<Fragment> fragmentArrayList;
    protected List<CouponsInfo> list_order_coupons;
    protected AppCompatTextView header_left_btn;
    protected AppCompatTextView header_title;
    protected AppCompatTextView header_right_btn;
    protected String coupontype;
    protected TabLayout tabLayout;
    protected ViewPager pager;
    /**
     * Tab titles parallel to fragmentArrayList by index; stays null when neither service flag is
     * set.
     */
    private String[] strings;
    /**
     * Index into fragmentArrayList of the page that response callbacks update; synced from the
     * pager in onResume and from the tab listener.
     */
    private int tabSelect = 0;
    /**
     * Set only after a response with errorCode 0 and cleared in onPause; while it is true, the
     * matching fetch method skips the network and reuses the held list.
     */
    boolean hasQuerySpell = false;
    boolean hasQueryOrderCoupon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls need these views
        // to exist.
        setContentView(R.layout.activity_coupon);
        setNavBtn(R.mipmap.ic_back_black, 0);
        setBlue();
        initView();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarId, View v) {
        switch (titleBarId) {
            case LEFT:
                finish();
                break;
        }
    }

    private void initView() {
        pager = findViewById(R.id.pager_coupon_fragments);
        tabLayout = findViewById(R.id.lay_tab);
        //关闭水波纹
        tabLayout.setTabRippleColorResource(R.color.transparent);

        header_left_btn = (AppCompatTextView) findViewById(R.id.header_left_btn);
        header_right_btn = (AppCompatTextView) findViewById(R.id.header_right_btn);
        header_title = (AppCompatTextView) findViewById(R.id.header_title);
        header_title.setText(getString(R.string.title_coupon));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back_black);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
        // to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the icon in the right-hand slot of the left header button.
        header_left_btn.setCompoundDrawables(null, null, drawable, null);
        header_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs last so that pager and tabLayout are already looked up when setView attaches the
        // adapter and tabs.
        setView();
    }

    /**
     * Builds the page list and matching titles from the service flags and hides the tab strip when
     * only one page results. For example, with both flags true it gives two pages, order coupons
     * at 0 and spell coupons at 1, which the listener's switch in setView relies on. With neither
     * flag the list stays empty.
     */
    private ArrayList<Fragment> setFragment() {
        fragmentArrayList = new ArrayList<>();
        if (CommonPresenter.hasAbout() && CommonPresenter.hasInter()) {
            strings = new String[]{"通用券", "拼车券"};
            fragmentArrayList.add(OrderCouponsFragment.getInstance());
            fragmentArrayList.add(SpellCouponsFragment.getInstance());
        } else if (CommonPresenter.hasAbout()) {
            strings = new String[]{"通用券"};
            tabLayout.setVisibility(View.GONE);
            fragmentArrayList.add(OrderCouponsFragment.getInstance());
        } else if (CommonPresenter.hasInter()) {
            strings = new String[]{"拼车券"};
            tabLayout.setVisibility(View.GONE);
            fragmentArrayList.add(SpellCouponsFragment.getInstance());
        }
        return fragmentArrayList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the visible page before fetching, so responses that arrive later update the
        // right fragment.
        tabSelect = pager.getCurrentItem();
        // Order coupons load for any of three services and spell coupons only for the intercity
        // one; the two requests run independently.
        if (CommonPresenter.hasAbout() || CommonPresenter.hasPlan() || CommonPresenter.hasStation()) {
            getOrderCouponList();
        }

        if (CommonPresenter.hasInter()) {
            getSpellCouponList();
        }
    }

    private void setView() {
        pager.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), setFragment()));//ViewPager设置适配器
        tabLayout.setupWithViewPager(pager);//将TabLayout和ViewPager关联起来
        // Titles and the listener matter only with two pages. setupWithViewPager creates one tab
        // per adapter page, and each tab's text is then replaced from strings by the same index.
        if (fragmentArrayList.size() > 1) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (tabLayout != null && tabLayout.getTabAt(i) != null) {
                    tabLayout.getTabAt(i).setText(strings[i]);
                }
            }

            if (CommonPresenter.hasInter()) {
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Kept in step with the tab so getSelectedFragment targets the page just
                        // shown; the switch then loads, or reuses, that page's list.
                        tabSelect = tab.getPosition();
                        switch (tab.getPosition()) {
                            case 0:
                                getOrderCouponList();
                                break;
                            case 1:
                                getSpellCouponList();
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
        }
    }

    private void getOrderCouponList() {
        //避免重复请求
        if (hasQueryOrderCoupon) {
            // Cached path: no request is made; the held list goes to the visible page only if that
            // page is the order-coupon fragment.
            if (getSelectedFragment() instanceof OrderCouponsFragment)
                ((OrderCouponsFragment) getSelectedFragment()).setData(list_order_coupons);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", LocationApplication.uid);
        // Posts the uid as a form field and expects a reply shaped as errorCode plus
        // data.tabCouponList, which holds the coupon array.
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.mobility.example/rest/api/travel/mobile/getTodayCoupon", "",
                map, new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        Log.d("onResponse", result.toString());
                        try {
                            if (result.getInt("errorCode") == 0) {
                                // Marked as loaded only on errorCode 0, so a failed reply lets the
                                // next resume or tab switch retry.
                                hasQueryOrderCoupon = true;
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:SS").create();
                                String listMyOrder = result.getJSONObject("data").getString("tabCouponList");
                                list_order_coupons = gson.fromJson(listMyOrder, new TypeToken<List<CouponsInfo>>() {
                                }.getType());
                            }
                            // Runs for any errorCode, so on a nonzero code the fragment receives
                            // whatever list was held before, which may be null.
                            if (getSelectedFragment() instanceof OrderCouponsFragment)
                                ((OrderCouponsFragment) getSelectedFragment()).setData(list_order_coupons);
                        } catch (Exception e) {
                            // Missing keys or malformed JSON end up here and are only logged; the
                            // loaded flag keeps its earlier value.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {

                    }
                });
    }

    private Fragment getSelectedFragment() {
        ILog.p("tabSelect " + tabSelect);
        // Relies on tabSelect matching a page index; the list has one or two entries whenever a
        // service flag is set.
        return fragmentArrayList.get(tabSelect);
    }

    private void getRentalCouponList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", LocationApplication.uid);
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.mobility.example/rest/api" + Urls.GET_MYCOUPON, "", map,
                new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        Log.d("onResponse", result.toString());
                        try {
                            if (result.getInt("errorCode") == 0) {
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:SS").create();
                                String listMyOrder = result.getJSONObject("data").get("tshareCoupons").toString();
                                list_rental_coupons = gson.fromJson(listMyOrder, new TypeToken<List<CouponsInfo>>() {
                                }.getType());
                            }
                            if (getSelectedFragment() instanceof RentalCouponsFragment)
                                ((RentalCouponsFragment) getSelectedFragment()).refView(list_rental_coupons);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.e("onErrorResponse", error.toString());
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting both flags makes the next onResume request fresh lists; the held lists are
        // emptied in place.
        hasQuerySpell = false;
        hasQueryOrderCoupon = false;
        if (this.list_order_coupons != null)
            this.list_order_coupons.clear();
        if (this.list_rental_coupons != null)
            this.list_rental_coupons.clear();
    }

    private void getSpellCouponList() {
        //避免重复请求
        if (hasQuerySpell) {
            // Cached path: reuses list_rental_coupons, which this method's success branch fills
            // from the couponList key.
            if (getSelectedFragment() instanceof SpellCouponsFragment)
                ((SpellCouponsFragment) getSelectedFragment()).refView(list_rental_coupons);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", LocationApplication.uid);
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.mobility.example/rest/api/pooling/coupons/getCoupons", "", map,
                new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        Log.d("onResponse", result.toString());
                        try {
                            if (result.getInt("errorCode") == 0) {
                                // Set only on errorCode 0, so failed or unparseable replies leave
                                // the next call free to request again.
                                hasQuerySpell = true;
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:SS").create();
                                String listMyOrder = result.getJSONObject("data").getString("couponList");
                                list_rental_coupons = gson.fromJson(listMyOrder, new TypeToken<List<CouponsInfo>>() {
                                }.getType());
                            }
                            if (getSelectedFragment() instanceof SpellCouponsFragment)
                                ((SpellCouponsFragment) getSelectedFragment()).refView(list_rental_coupons);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.e("onErrorResponse", error.toString());
                    }
                });
    }
}
