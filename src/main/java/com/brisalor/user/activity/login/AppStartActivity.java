/*
 * Splash screen that shows launch-screen images and then hands off to a login flow. With a stored
 * token it first asks PersonPresenter for the profile, and the getUserInfo callback then loads the
 * banner list. Without a token, the list loads after the permission tip's goNext or after the
 * allCode permission result. A shared RxTimerUtil moves the banner forward every two seconds, and
 * the isBannerStart, isToWeb and currentPos fields keep the timer, page changes, pauses and web
 * visits in step. Reaching the last page, an empty or failed list, or tapping toLogin all end in
 * stopAndGoNext.
 */
package com.brisalor.user.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.activity.home.HomeActivity;
import com.brisalor.user.activity.person.PersonPresenter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.StartBean;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.PermissionTipUtil;
import com.brisalor.user.util.PermissionUtil;
import com.brisalor.user.util.RxTimerUtil;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.MyBanner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppStartActivity extends BaseActivity implements PersonPresenter.InfoCallback, BannerClickItemUrl, OnPageChangeListener {

    /**
     * Request code passed to the one-click login call; onRequestPermissionsResult matches it to
     * either retry the login or show the settings tip.
     */
    int JGRequestCode = 100;
    /**
     * Request code for the permission tip shown at start; its result always goes on to load the
     * launch list, whatever was granted.
     */
    int allCode = 101;
    @BindView(R.id.bannerAppStart)
    MyBanner bannerAppStart;
    @BindView(R.id.rl_banner)
    ViewGroup rl_banner;
    @BindView(R.id.toLogin)
    View toLogin;
    @BindView(R.id.ll_empty_image)
    ImageView ll_empty_image;


    private PersonPresenter personPresenter;
    private CommonPresenter commonPresenter;
    private Context mContext;
    private AppCompatTextView tvWelcome, tv_title, tvWelcomeVersion;
    private ImageView im_icon, ll_netcar;
    private LinearLayout ll_icon;
    private boolean requestPermissionResult = false;
    private boolean isToWeb = false; // 当前点击了banner，背景跳转web
    /**
     * True while the paging timer runs; startBanner and stopBanner check it, so neither acts twice
     * in a row.
     */
    private boolean isBannerStart = false;
    private StartBean startBean;
    /**
     * Last page reported by onPageSelected; it stays -1 until a page is selected, which isLastPage
     * still treats as last when the list has at most one item.
     */
    private int currentPos = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needSetLayout = false;
        setPageStatusBarColor(Color.TRANSPARENT, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        ButterKnife.bind(this);
        hideTitleBar();
        mContext = AppStartActivity.this;
        AppManager.getAppManager().addActivity(this);

        personPresenter = new PersonPresenter(this);
        tvWelcome = findViewById(R.id.tv_welcome);
        tv_title = findViewById(R.id.tv_title);
        tvWelcomeVersion = findViewById(R.id.tv_welcome_version);
        im_icon = findViewById(R.id.im_icon);
        ll_icon = findViewById(R.id.ll_icon);
        ll_netcar = findViewById(R.id.ll_netcar);

        initView();
        commonPresenter = new CommonPresenter();

        // A stored token leads to fetching the profile first, and getUserInfo then loads the
        // launch list; otherwise the list loads only after the permission tip.
        if (LocationApplication.userToken != null) {
            personPresenter.getUserInfo();
        } else {
            PermissionTipUtil.gainInstance().showPermissionTip(this, allCode, new PermissionTipUtil.CallBack() {
                @Override
                public void goNext() {
                    getLaunchScreenList();
                }
            });
        }
    }

    private void getLaunchScreenList() {
        ILog.p("getLaunchScreenList ");
        Map<String, Object> params = new HashMap<>();
        params.put("lat", 1);
        params.put("lon", 1);
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.demo.example/rest/api/user/getLaunchScreenList",
                "", params, new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        // errorCode 0 means success; any other code is handled like a network
                        // error and goes straight to stopAndGoNext without showing a banner.
                        int code = result.optInt("errorCode");
                        if (code == 0) {
                            rl_banner.setVisibility(View.VISIBLE);
                            startBean = JsonUtils.fromJsonToO(String.valueOf(result), StartBean.class);

                            List<String> list = new ArrayList<>();
                            for (StartBean.BannerData bannerData : startBean.getData().getList()) {
                                list.add(AppUtils.gainImgUrl(bannerData.getPic()));
                            }
                            // A successful reply with no items leaves no pages to show, so the
                            // flow moves on at once.
                            if (list.size() == 0) {
                                stopAndGoNext("list.size() == 0");
                                return;
                            }
                            // The static background image stays visible until there is at least
                            // one banner image to cover it.
                            ll_empty_image.setVisibility(View.GONE);
                            ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(list, AppStartActivity.this);
                            bannerAppStart
                                    .setAdapter(bannerAdapter, false);
                            // The banner's own auto loop is off; paging is driven by the
                            // two-second timer in startBanner instead.
                            bannerAppStart.isAutoLoop(false);
                            CircleIndicator indicator = new CircleIndicator(AppStartActivity.this);
                            IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
                            // Indicator dots sit 25dp above the bottom edge, converted to pixels
                            // for this device.
                            margins.bottomMargin = AppUtils.dip2px(getApplicationContext(), 25);
                            indicator.getIndicatorConfig().setMargins(margins);
                            bannerAppStart.setIndicator(indicator, true);
                            // Page changes come back to onPageSelected, which tracks currentPos
                            // and decides when to leave.
                            bannerAppStart.addOnPageChangeListener(AppStartActivity.this);

                            startBanner("getLaunchScreenList success");

                            // MyBanner's start and stop events are routed to startBanner and
                            // stopBanner so the paging timer follows the banner.
                            bannerAppStart.setCallback(new MyBanner.Callback() {
                                @Override
                                public void start() {
                                    startBanner("getLaunchScreenList setCallback start");
                                }

                                @Override
                                public void stop() {
                                    stopBanner();
                                }
                            });
                        } else {
                            stopAndGoNext("errorCode !=0");
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ILog.p("error " + error.toString());
                        // Any error advances the flow.
                        stopAndGoNext("VolleyError ");
                    }
                });
    }

    /**
     * Starts the one-click login; only hideLoading and toMainPage act, and the other callbacks do
     * nothing here.
     */
    private void toJGLogin() {
        JLoginControlUtil.getINSTANCE().toJGLogin(this, JGRequestCode, new JLoginControlUtil.CallBack() {

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
                dismissLoading();
            }

            @Override
            public void closeMe() {
            }

            @Override
            public void toMainPage() {
                ILog.p("AppStartActivity toHomeActivity");
                startActivity(new Intent(mContext, HomeActivity.class));
                // HomeActivity is started first, and this screen finishes one second later through
                // a timer.
                RxTimerUtil timerUtil = new RxTimerUtil();
                timerUtil.timer(1000, (t2) -> AppStartActivity.this.finish());
            }

            @Override
            public void jGAuthOnShow() {
            }
        });
    }

    /**
     * The toLogin view works as a skip button: it stops paging and moves on at once.
     */
    @OnClick({R.id.toLogin})
    public void clickView(View v) {
        if (v.getId() == R.id.toLogin) {
            stopAndGoNext("clickLogin");
        }
    }

    /**
     * Single exit from the splash: it stops the paging timer, then with a stored token opens
     * UserLoginActivity and finishes, and without one starts the one-click login while this
     * activity stays open. The tag is only logged.
     */
    private void stopAndGoNext(String tag) {
        ILog.p(tag + " stopAndGoNext ");
        stopBanner();

        if (LocationApplication.userToken != null) {
            startActivity(new Intent(mContext, UserLoginActivity.class));
            finish();
        } else {
            toJGLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ILog.p("onRequestPermissionsResult " + requestCode);
        // Recorded for every request code and cleared again in onResume.
        requestPermissionResult = true;
        if (requestCode == JGRequestCode) {
            // An empty result array, as when the request was interrupted, does nothing for this
            // code.
            if (grantResults.length > 0) {
                ArrayList<String> permissionList = PermissionUtil.JGPermissionTip(this);
                boolean isShow = false;
                // isShow turns true if any denied permission has no rationale left, that is, the
                // user asked not to be asked again. A denial for which the system would still show
                // a rationale leaves it false.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        isShow = true;
                    }
                }
                // An empty list from JGPermissionTip leads straight to the one-click login; a
                // non-empty list shows the settings tip only when a permission was denied for good
                // (the system shows no rationale any more).
                if (permissionList.size() == 0) {
                    toJGLogin();
                    return;
                }
                if (isShow) {
                    showNeedJgTip(permissionList);
                }
            }

        } else if (allCode == requestCode) {
            ILog.p("grantResults.length " + grantResults.length + " " + (grantResults.length > 0 ? (grantResults[0] == PackageManager.PERMISSION_GRANTED) : ""));

            // The launch list loads whatever the user chose in this request.
            getLaunchScreenList();
        }
    }

    /**
     * Kept so that a second settings tip is not stacked on one that is still showing.
     */
    AlertDialog alertDialog;

    private void showNeedJgTip(ArrayList<String> list) {
        // Joins the names with "、" and trims the trailing separator, so ["A","B"] becomes "A、B".
        StringBuffer mineString = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            mineString.append(list.get(i));
            mineString.append("、");
        }
        if (mineString.length() > 0) {
            mineString.delete(mineString.lastIndexOf("、"), mineString.length());
        }
        String text = "一键登录功能需要您授予" + mineString.toString() + "权限，请前往设置页面开启权限";
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new AlertDialog.Builder(this).setMessage(text)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens the system's app details page for this package, where the user can
                        // grant the permissions.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .show();
        // The buttons are recolored after show(), since getButton returns them only once the
        // dialog has been shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    private void initView() {
        // The current year is put into the text_company format for the company line.
        Calendar cal = Calendar.getInstance();
        Date currentDate = new Date();
        cal.setTime(currentDate);
        int year = cal.get(Calendar.YEAR);
        String versionTx = String.format(getString(R.string.text_company), String.valueOf(year));
        // These branches compare fixed strings, so which logo block shows is decided by the
        // literals alone; for "glcx" the last branch runs and hides both blocks.
        if ("glcx".equals("xiangyongche") || "glcx".equals("smartravel")) {
            im_icon.setBackgroundResource(R.mipmap.ic_ecar);
            ll_icon.setVisibility(View.VISIBLE);
            ll_netcar.setVisibility(View.GONE);
        } else if ("glcx".equals("jieneng")) {
            im_icon.setBackgroundResource(R.mipmap.ic_lher);
            ll_icon.setVisibility(View.VISIBLE);
            ll_netcar.setVisibility(View.GONE);
        } else if ("glcx".equals("dihang")) {
            im_icon.setBackgroundResource(R.mipmap.ic_logo_dihang);
            ll_icon.setVisibility(View.GONE);
            ll_netcar.setVisibility(View.VISIBLE);
        } else {
            ll_icon.setVisibility(View.GONE);
            ll_netcar.setVisibility(View.GONE);
        }
        tv_title.setText("示例打车");
        tvWelcomeVersion.setText("Ver" + "1.1.1");
        tvWelcome.setText(versionTx + "示例科技有限公司 ICP备0000000000号");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.start_bg);
        int screenHeight = AppUtils.getScreenHeight(getApplicationContext());
        // One factor for both axes keeps the aspect ratio while making the image as tall as the
        // screen: a 1000px-high bitmap on a 2000px screen is scaled by 2.0.
        float scaleToFit = (float) 1.0 * screenHeight / bitmap.getHeight();
        ll_empty_image.setImageBitmap(AppUtils.scaleBitmap(bitmap, scaleToFit, scaleToFit));
    }

    @Override
    public void getUserInfo(JSONObject result) {
        if (result != null) {
            // voiceSwitchMobile equal to 1 turns voice prompts on; any other value, or a missing
            // key (optInt gives 0), turns them off.
            AppConstant.isOpenSpeak = result.optInt("voiceSwitchMobile") == 1 ? true : false;
            LocationApplication.setBusinessOrganization(result.optString("businessOrganization"));
            // username and uid are kept as they are; only nickName and userHeader come from this
            // result.
            LocationApplication.setUserInfo(LocationApplication.username, LocationApplication.uid, result.optString("nickName"), result.optString("userHeader"));
            getLaunchScreenList();
        } else {
            startActivity(new Intent(mContext, UserLoginActivity.class));
            finish();
        }

    }

    /*
     * 为页面设置状态栏颜色
     * @param statusColor 状态栏颜色（若不修改，传入Color.TRANSPARENT）
     * @param dark 状态栏字体是否是深色
     * */
    public void setPageStatusBarColor(int statusColor, boolean dark) {
        // The window status bar calls used here need API 21, so on older versions this method
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //更改状态栏底色
            if (statusColor != Color.TRANSPARENT) {//传入值为0，则不修改状态栏底色
                window.setStatusBarColor(statusColor);
            }
            //更改状态栏字体颜色
            if (dark) {//深色字体
                // The light-status-bar flag asks for dark icons, and layout fullscreen lets the
                // content draw under the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            } else {//白色字体
                int systemUi = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(systemUi);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isToWeb set in onPause shows that the timer was stopped on leaving the screen, so coming
        // back restarts paging; startBanner still does nothing before the list has loaded.
        if (isToWeb) {
            isToWeb = false;
            startBanner("onResume isToWeb");
        }
        if (requestPermissionResult) {
            requestPermissionResult = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, not only opening a banner link, sets isToWeb, which makes a pending toNext
        // give up until onResume restarts the timer.
        isToWeb = true;
        ILog.p("onPause isToWeb " + isToWeb);
        stopBanner();

    }

    @Override
    public void getUrl(String url, int position, String content) {
        // Only items whose bannerTitle is "0" and that have a non-empty url open a page; taps on
        // other items are ignored. position indexes startBean's list, which the adapter's URL list
        // follows in the same order.
        if (startBean.getData().getList().get(position).getBannerTitle().equals("0")) {
            String targetUrl = startBean.getData().getList().get(position).getUrl();
            if (targetUrl != null && !targetUrl.equals("")) {
                isToWeb = true;
                ILog.p("getUrl " + isToWeb);
                stopBanner();
                new AppUtils().toWebPage(targetUrl, "", new WeakReference<>(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the paging timer by its tag and releases the banner once the views are bound.
        if (bannerAppStart != null) {
            if (rxTimerUtil != null) {
                rxTimerUtil.cancel(AppStartActivity.class.getSimpleName());
            }
            bannerAppStart.stop();
            bannerAppStart.destroy();
        }
    }

    /**
     * Cancels the timer only if startBanner started it; clearing isBannerStart lets a later
     * startBanner run again.
     */
    private void stopBanner() {
        if (isBannerStart) {
            if (bannerAppStart != null) {
                ILog.p("stopBanner");
                isBannerStart = false;
                rxTimerUtil.cancel(AppStartActivity.class.getSimpleName());
            }
        }
    }

    private void startBanner(String tag) {
        ILog.p(tag + " startBanner isBannerStart " + isBannerStart + " bannerAppStart " + bannerAppStart + " startBean " + startBean);
        // Does nothing while already running, before the views are bound or before the list is
        // parsed, so repeat calls from onPageSelected and the banner callbacks are harmless.
        if (!isBannerStart && bannerAppStart != null && startBean != null) {
            isBannerStart = true;
            if (rxTimerUtil == null) rxTimerUtil = new RxTimerUtil();
            if (startBean != null) {
                // A single image has nothing to page to, so it goes straight to toNext.
                if (startBean.getData().getList().size() == 1) {
                    toNext("getChildCount==1");
                } else
                    // 每2秒翻到下一页，翻到最后一页后进入下一步
                    rxTimerUtil.interval(2000L, 2000L, aLong -> {
                        // Each tick moves one page forward. With three images, the ticks at 2s and
                        // 4s show pages 1 and 2. Selecting page 2 triggers toNext through
                        // onPageSelected, and a tick that still finds 2 + 1 not below 3 calls
                        // toNext too.
                        if (bannerAppStart.getCurrentItem() + 1 < startBean.getData().getList().size()) {
                            bannerAppStart.setCurrentItem(bannerAppStart.getCurrentItem() + 1);
                        } else {
                            toNext("interval over");
                            return;
                        }
                    });
            }
        }
    }

    /**
     * Paging timer, created on first use in startBanner and cancelled with the class's simple name
     * as its tag.
     */
    RxTimerUtil rxTimerUtil;
    private boolean isLastPage(int position) {
        // True at the final index or when the list has zero or one items. With three items only
        // position 2 qualifies; with one item even the starting -1 does.
        boolean over = position == startBean.getData().getList().size() - 1 || startBean.getData().getList().size() <= 1;
        ILog.p("toNext isLastPage " + over);
        return over;
    }

    /**
     * Stops paging and, two seconds later, leaves the splash if it is still on the last page and
     * the screen was not paused or sent to a web page in between.
     */
    private void toNext(String tag) {
        ILog.p("toNext " + tag + " currentPos " + currentPos + " isToWeb " + isToWeb);
        stopBanner();
        // Checked both now and after the delay, since a pause or a banner tap can happen during
        // the wait.
        if (isToWeb) {
            return;
        }
        bannerAppStart.postDelayed(new Runnable() {
            @Override
            public void run() {
                ILog.p("toNext " + tag + " currentPos " + currentPos + " 2000isToWeb " + isToWeb);
                if (isToWeb) {
                    return;
                }
                if (isLastPage(currentPos)) {
                    stopAndGoNext("toNext " + tag);
                }
            }
        }, 2000);

    }


    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ILog.p("onPageSelected " + position);
        currentPos = position;
        // Reaching the last page schedules the exit. Any other page restarts the timer, and the
        // isBannerStart guard makes that a no-op if the timer is already running.
        if (currentPos == startBean.getData().getList().size() - 1) {
            toNext("onPageSelected " + position);
        } else {
            startBanner("onPageSelected ");
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
