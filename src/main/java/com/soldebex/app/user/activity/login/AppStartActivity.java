/*
 * Runs the launch screen. It requests a list of launch banners, shows them as pages and moves
 * forward one page every two seconds on an Rx timer. After the last page, a tap on toLogin, an
 * empty list or a failed request, stopAndGoNext opens the main page if a token is stored, and
 * otherwise starts one-tap login or the plain login page. The isBannerStart flag keeps the timer
 * from running twice. The isToWeb flag stops the flow from moving on while the screen is paused or
 * a banner link is open, and onResume restarts the pages.
 */
package com.soldebex.app.user.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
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

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.activity.login.bean.RequestLaunchScreenListBean;
import com.soldebex.app.user.core.appstate.AppStatusManager;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.PermissionUtil;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.view.MyBanner;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.orhanobut.logger.Logger;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Banner taps arrive through getUrl and page changes through the OnPageChangeListener methods.
 */
public class AppStartActivity extends BaseActivity implements BannerClickItemUrl , OnPageChangeListener {
    /**
     * Request codes matched in onRequestPermissionsResult: 100 is the one-tap login permission
     * request, and 101 leads to a new banner fetch.
     */
    int JGRequestCode = 100;
    int allCode = 101;
    private AppCompatTextView tvWelcome;
    private AppCompatTextView tvWelcomeVersion;
    private ImageView im_icon;
    private LinearLayout ll_icon;
    /**
     * Set by every permission result and cleared in onResume.
     */
    private boolean requestPermissionResult = false;
    /**
     * Set on every pause and before a banner link opens, and cleared on resume. While it is true,
     * toNext does not leave the screen.
     */
    private boolean isToWeb = false;
    /**
     * Guards startBanner and stopBanner, so one interval timer runs at most and a stop without a
     * start does nothing.
     */
    private boolean isBannerStart = false;
    private AppCompatTextView tv_title;
    /**
     * Last page reported by onPageSelected; -1 until the first selection.
     */
    private int currentPos = -1;
    /**
     * Null until the banner request succeeds; getUrl, isLastPage and onPageSelected read it
     * without a null check.
     */
    private RequestLaunchScreenListBean.DataBean startBean;

    @BindView(R.id.bannerAppStart)
    MyBanner bannerAppStart;
    @BindView(R.id.rl_banner)
    ViewGroup rl_banner;
    @BindView(R.id.toLogin)
    View toLogin;
    @BindView(R.id.ll_empty_image)
    ImageView ll_empty_image;

    /**
     * Created the first time startBanner runs; timers are cancelled by the tag "AppStartActivity".
     */
    RxTimerUtil rxTimerUtil;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needSetLayout = false;
        setPageStatusBarColor(0, true);
        super.onCreate(savedInstanceState);
        AppStatusManager.getInstance().setAppStatus(2);
        setContentView( R.layout.activity_app_start );
        // Binds the annotated fields and the toLogin click through AppStartActivity_ViewBinding.
        // It needs the layout set first.
        ButterKnife.bind(this);
        hideTitleBar();
        AppManager.getAppManager().addActivity(this);
        tvWelcome = findViewById(R.id.tv_welcome);
        tv_title = findViewById(R.id.tv_title);
        tvWelcomeVersion = findViewById(R.id.tv_welcome_version);
        im_icon = findViewById(R.id.im_icon);
        ll_icon = findViewById(R.id.ll_icon);
        initView();
        getLaunchScreenList();
        Report.getInstance().bpForCounter("Open_the_APP","");
    }

    private void getLaunchScreenList(){
        EasyHttp.post( this)
                .api( new RequestLaunchScreenListBean( "1","1" ) )
                .request( new OnHttpListener<ResponseBaseData<RequestLaunchScreenListBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestLaunchScreenListBean.DataBean> result) {
                        // The banner shows only for error code 0 with data present; any other
                        // reply goes straight on.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            rl_banner.setVisibility(View.VISIBLE);
                            startBean = result.getData();
                            List<String> imageUrls = new ArrayList<>();
                            for (RequestLaunchScreenListBean.DataBean.BannerData bannerData : startBean.getList()) {
                                imageUrls.add(AppUtils.gainImgUrl(bannerData.getPic()));

                            }
                            // A reply with an empty list skips the banner and goes on at once.
                            if (imageUrls.size() == 0) {
                                stopAndGoNext("list.size() == 0");
                            } else {
                                ll_empty_image.setVisibility(View.GONE);
                                ImageBannerAdapter imageBannerAdapter = new ImageBannerAdapter( imageUrls, AppStartActivity.this);
                                // Auto loop is off, so the page timer in startBanner does all
                                // paging.
                                bannerAppStart.setAdapter(imageBannerAdapter, false);
                                bannerAppStart.isAutoLoop(false);
                                CircleIndicator circleIndicator = new CircleIndicator( AppStartActivity.this);
                                IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
                                margins.bottomMargin = AppUtils.dip2px(getApplicationContext(), 25);
                                circleIndicator.getIndicatorConfig().setMargins(margins);
                                bannerAppStart.setIndicator(circleIndicator, true);
                                bannerAppStart.addOnPageChangeListener(AppStartActivity.this);
                                startBanner( "getLaunchScreenList success");
                                // The banner's own start and stop signals are routed to
                                // startBanner and stopBanner, so the page timer follows them.
                                bannerAppStart.setCallback(new MyBanner.Callback() {
                                    @Override
                                    public void start() {
                                        startBanner( "getLaunchScreenList setCallback start");
                                    }

                                    @Override
                                    public void stop() {
                                        stopBanner();
                                    }
                                });
                            }
                        }else {
                            stopAndGoNext("errorCode !=0");
                        }


                    }

                    // On failure the flow goes on at once, as the banner and its toLogin button
                    // stay hidden.
                    @Override
                    public void onFail(Exception e) {
                        stopAndGoNext("onFail");
                    }
                } );
    }

    private void toJGLogin(){
        // One-tap login runs only after the stored privacy consent flag is true; without it the
        // plain login page opens.
        if ((Boolean) StoreHelper.getInstance().get("PRIVACY_AGREED", false)) {

            JLoginControlUtil.getINSTANCE().toJGLogin(this, JGRequestCode, new JLoginControlUtil.CallBack() {
                @Override
                public void closeMe() {
                    Log.e("TAG", "closeMe------- ");
                }

                @Override
                public void jGAuthOnShow() {
                    Log.e("TAG", "jGAuthOnShow------- ");
                }

                @Override
                public void hideLoading() {
                    dismissLoading();
                    Log.e("TAG", "hideLoading------- ");
                }

                @Override
                public void showLoading() {
                    Log.e("TAG", "showLoading------- ");
                }

                @Override
                public void toMainPage() {
                    Log.e("TAG", "toMainPage------- ");
                    // Opens the main page, then finishes this screen one second later.
                    startActivity( new Intent( AppStartActivity.this, MainActivity.class ) );
                    RxTimerUtil rxTimerUtil = new RxTimerUtil();
                    rxTimerUtil.timer( 1000, time -> finish() );
                }
            });

        } else {
            Logger.w("未同意授权 不调用一键登录");
            startActivity( new Intent( this, UserLoginActivity.class ) );
            finish();
        }
    }

    @OnClick(R.id.toLogin)
    public void clickView(View view) {
        switch (view.getId()){
            case R.id.toLogin:
                // A tap on toLogin skips the remaining banner pages.
                stopAndGoNext("clickLogin");
        }
    }

    private void stopAndGoNext(String sourceInfo){
        ILog.p(sourceInfo+" stopAndGoNext ");
        stopBanner();
        // A non-null stored token counts as logged in.
        if (UserInfoUtil.getInstance().getToken() != null) {
            startActivity(new Intent( AppStartActivity.this, MainActivity.class ));
            finish();
        }else{
            toJGLogin();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults);
        ILog.p("onRequestPermissionsResult "+requestCode);
        requestPermissionResult = true;
        if (requestCode == JGRequestCode) {
            // For the one-tap login request, an empty tip list means everything needed is granted,
            // so login is retried. Otherwise the settings dialog appears only if some denied
            // permission has "don't ask again" set, i.e. the rationale check returns false.
            if (grantResults.length > 0) {
                ArrayList<String> list = PermissionUtil.JGPermissionTip(this);
                boolean isShow = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissions[i])) {
                        isShow = true;
                    }
                }
                if (list.size() == 0) {
                    //只要授权了就继续调取一键登录
                    toJGLogin();
                } else {
                    //未授权时提示前往设置
                    if (isShow) {
                        showNeedJgTip(list);
                    }
                }
            }
        }else if (allCode == requestCode){
            // For request 101 the banner list is fetched again, whether or not the permission was
            // granted.
            ILog.p("grantResults.length "+grantResults.length+" "+(grantResults.length > 0?grantResults[0] == PackageManager.PERMISSION_GRANTED:""));
            getLaunchScreenList();
        }

    }

    AlertDialog alertDialog;

    private void showNeedJgTip(ArrayList<String> list){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i));
            stringBuffer.append("、");
        }
        // Drops the trailing separator, e.g. "A、B、" becomes "A、B".
        if (stringBuffer.length() > 0)
            stringBuffer.delete(stringBuffer.lastIndexOf("、"), stringBuffer.length());

        String permissionsTip = stringBuffer.toString();
        String alertMsg = "一键登录功能需要您授予" + permissionsTip + "权限，请前往设置页面开启权限";
        // Only one tip dialog is shown at a time.
        if (alertDialog !=null&&alertDialog.isShowing()) {
            return;
        }
        alertDialog = new AlertDialog.Builder(this).setMessage(alertMsg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }).show();
        // The dialog buttons exist only after show(), so they are recoloured here and not in the
        // builder.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

    }


    private void initView() {
        //首次打开app
        boolean isOpenedApp = (boolean) StoreHelper.getInstance().get("ISOPENEDAPP", false);
        boolean isPrivacyAgreed = (boolean) StoreHelper.getInstance().get("PRIVACY_AGREED", false);
        // The device id is stored once, on the first launch after privacy consent. Until consent
        // is given, the opened flag stays false, so a later launch tries again.
        if (!isOpenedApp&&isPrivacyAgreed) {
            UserInfoUtil.getInstance().setDeviceId( Settings.System.getString(getContentResolver(), "android_id"));
            StoreHelper.getInstance().put("ISOPENEDAPP",true);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        String copyRightContent = String.format(getString(R.string.text_company), String.valueOf(c.get(Calendar.YEAR)));
        tv_title.setText( "示例应用");
        tvWelcomeVersion.setText( "Ver" + "1.10.0" );
        tvWelcome.setText( copyRightContent + "示例企业 备案号00000000" );

        //获取bitmap的对象
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.start_bg);
        //按屏幕高度等比缩放背景图
        float scaleSizeY = AppUtils.getScreenHeight(this.getApplicationContext())*1.0f/bitmap.getHeight();
        float scaleSizeX = scaleSizeY;
        Bitmap newBit = AppUtils.scaleBitmap(bitmap, scaleSizeX, scaleSizeY);
        ll_empty_image.setImageBitmap(newBit);

    }


    /**
     * Returns a random UUID as 32 hex characters without dashes.
     */
    public static String getUUID(){
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        return str.trim().replaceAll("-", "");
    }

    /**
     * 设置状态栏颜色
     *
     * @param color      颜色值
     * @param isDartFont true 表示暗色字体，false 表示白色字体
     */
    @Override
    public void setPageStatusBarColor(int color, boolean isDartFont) {
        Window window = getWindow();
        // A colour of 0 leaves the status bar colour unchanged; onCreate passes 0.
        if (color != 0) {
            window.setStatusBarColor(color);
        }
        //设置状态栏字体
        if (isDartFont) {
            // Dark status bar icons, with the layout drawn under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause or an opened link, the banner timer restarts from the current page.
        if (isToWeb) {
            isToWeb = false;
            startBanner( "onResume isToWeb");
        }
        if (requestPermissionResult) {
            requestPermissionResult = false;

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause, not only for links, so a pending toNext stops and does not leave the
        // screen in the background.
        isToWeb = true;
        ILog.p("onPause isToWeb "+isToWeb);
        stopBanner();
    }

    @Override
    public void getUrl(String imageUrl, int position,String content) {
        // Only entries whose banner title is "0" and that have a non-empty URL open a web page.
        if(startBean.getList().get(position).getBannerTitle().equals( "0") ){
            String url = startBean.getList().get(position).getUrl();
            if(url != null && !url.equals( "" )){
                // Flag set and timer stopped before opening the page, so the flow doesn't leave
                // the screen behind it.
                isToWeb = true;
                ILog.p("getUrl "+isToWeb);
                stopBanner();
                new AppUtils().toWebPage(url, "", new WeakReference<>( this ) );
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the page timer, then stops and destroys the banner.
        if (bannerAppStart != null) {
            if (rxTimerUtil != null) {
                rxTimerUtil.cancel( "AppStartActivity" );
            }
            // 停止轮播
            bannerAppStart.stop();
            //销毁布局
            bannerAppStart.destroy();
        }
        // Cancels any pending request tagged with this name.
        EasyHttp.cancel("RequestUserOtherInfoBean");

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void stopBanner(){
        if(isBannerStart && bannerAppStart != null){
            ILog.p("stopBanner");
            isBannerStart = false;
            rxTimerUtil.cancel( "AppStartActivity" );
        }
    }

    private void startBanner(String sourceInfo){
        ILog.p(sourceInfo+" startBanner isBannerStart "+isBannerStart+" bannerAppStart "+bannerAppStart+" startBean "+startBean);
        // Starts only when not already running, with the banner bound and data loaded.
        if(!isBannerStart && bannerAppStart != null && startBean != null){
            isBannerStart = true;
            if (rxTimerUtil == null) {
                rxTimerUtil = new RxTimerUtil();
            }
            if (startBean != null) {
                // A single page gets no timer and goes straight to toNext.
                if(startBean.getList().size() == 1){
                    toNext("getChildCount==1");
                }else{
                    // Starts after 2 s and repeats every 2 s, moving to the next page until the
                    // last. E.g. with 3 pages, page 1 shows at 2 s, page 2 at 4 s, and the tick at
                    // 6 s calls toNext.
                    rxTimerUtil.interval( 2000, 2000, number -> {
                        if (bannerAppStart.getCurrentItem() + 1 < startBean.getList().size()) {
                            bannerAppStart.setCurrentItem(bannerAppStart.getCurrentItem() + 1);
                        } else {
                            toNext("interval over");
                        }
                    });
                }

            }
            }
    }

    /**
     * True when pos is the last index, or when the list has at most one entry, so a single page
     * counts even while currentPos is still -1.
     */
    private boolean isLastPage(int pos){
        boolean isLastPage=false;
        if(pos == startBean.getList().size()-1){
            isLastPage = true;
        }else if(startBean.getList().size() <= 1){
            isLastPage = true;
        }
        ILog.p("toNext isLastPage "+isLastPage);
        return isLastPage;
    }

    /**
     * Stops the timer and leaves the last page up for 2 s before moving on.
     */
    private void toNext(String sourceInfo){
        ILog.p("toNext "+sourceInfo+" currentPos "+currentPos +" isToWeb "+isToWeb);
        stopBanner();
        if(isToWeb){
            return;
        }
        bannerAppStart.postDelayed(new Runnable() {
            @Override
            public void run() {
                ILog.p("toNext "+sourceInfo+" currentPos "+currentPos +" 2000isToWeb "+isToWeb);
                // Checked again after the delay, since the screen may have paused or opened a link
                // in the meantime.
                if(isToWeb){
                    return;
                }
                if(isLastPage(currentPos)) {
                    stopAndGoNext("toNext "+sourceInfo);
                }
            }
        },2000);
    }

    @Override
    public void onPageSelected(int position) {
        ILog.p("onPageSelected "+position);
        currentPos = position;
        // Reaching the last page schedules the move on. Any other page calls startBanner, which
        // does nothing while the timer is already running.
        if(position == (startBean.getList().size()-1)){
            toNext("onPageSelected "+position);
        }else{
            startBanner("onPageSelected ");
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
