/*
 * Shows an invitation poster and lets the user share it through WeChat, either as an image to a
 * chat or Moments or as a mini-program card to a chat. onCreate puts the poster into the
 * background image view and asks CommonPresenter for the share data. The presenter callbacks set
 * shareData and isLoadError, and clickView checks both before any share starts. Moments clicks
 * open ShareDialog, which calls back into the two bitmap-share methods, while chat clicks go
 * straight to share2WeixinMini.
 */
package com.soldebex.app.user.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.BitmapUtil;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.WxShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.soldebex.app.user.view.ShareDialog;

public class ShareActivity extends BaseActivity implements ShareDialog.Callback {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.rl_top)
    View rl_top;
    @BindView(R.id.image_share_bg)
    ImageView image_share_bg;
    @BindView(R.id.tv_instr)
    TextView tv_instr;
    /**
     * Stays null until gainShareData runs; every share path reads it, so each entry point first
     * checks that it has arrived.
     */
    private ShareData shareData;
    private ShareDialog shareDialog;
    private CommonPresenter commonPresenter;

    /**
     * Checked before shareData so that a failed request shows the network-error toast instead of
     * leaving the user on the loading message for good.
     */
    private boolean isLoadError = false;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        hideTitleBar();
        setTitle("分享邀请");
        setNavBtn(R.mipmap.ic_back_black, "");
        // Binding fills rl_top, image_share_bg and tv_instr, so it must come before the margin
        // change that follows. That change pushes the top bar below the status bar and assumes
        // rl_top sits directly in a ConstraintLayout, or the cast fails.
        ButterKnife.bind(this);
        ((ConstraintLayout.LayoutParams) rl_top.getLayoutParams()).topMargin = AppUtils.getStatusBarHeight();
        shareDialog = new ShareDialog(this);
        shareDialog.setCallback(this);
        commonPresenter = new CommonPresenter();

        // A bitmap already held on LocationApplication is preferred. Otherwise the remote poster
        // is fetched with both memory and disk caching off, so each opening downloads it again.
        // Both paths fall back to the bundled psg_share drawable on error.
        if (LocationApplication.shareBitmap != null) {
            Glide.with(getApplicationContext()).load(LocationApplication.shareBitmap).error(getResources().getDrawable(R.mipmap.psg_share)).into(image_share_bg);
        } else {
            Glide.with(getApplicationContext()).load("https://assets.rides.example/ecarPic/static/minigo/psg_share.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(getResources().getDrawable(R.mipmap.psg_share)).into(image_share_bg);
        }

        // Both callbacks hide the loading indicator. Success stores the result and clears the
        // error flag; failure only sets the flag and leaves shareData null, so the share buttons
        // keep refusing.
        commonPresenter.getShareUrl(this, new CommonPresenter.Callback() {
            @Override
            public void gainShareData(ShareData resultBody) {
                dismissLoading();
                isLoadError = false;
                shareData = resultBody;
            }

            @Override
            public void gainShareDataError() {
                isLoadError = true;
                dismissLoading();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Hides the loading indicator here as well, so it does not outlive the activity if the
        // user leaves before getShareUrl answers.
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Each share target has an icon and a label bound to the same case, so both run the same
     * guards.
     */
    @OnClick({R.id.back, R.id.img_pengyouquan, R.id.pengyouquan, R.id.tv_instr, R.id.img_wexin, R.id.weixin})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_pengyouquan:
            case R.id.pengyouquan:
                // Guard order matters. If the request failed, the network-error toast shows; if it
                // is still pending, "loading" shows; only with data present does sharing proceed.
                if (isLoadError) {
                    ShowToast("网络连接错误,请稍后重试");
                    return;
                }
                if (null == shareData) {
                    ToastHelper.showToast("信息加载中");
                    return;
                }
                shareDialog.show();
                shareDialog.setShareData(shareData);
                Report.getInstance().bpForCounter("Poster_sharing_Circle_of_friends", "");
                break;
            case R.id.img_wexin:
            case R.id.weixin:
                if (isLoadError) {
                    ShowToast("网络连接错误,请稍后重试");
                    return;
                }
                if (null == shareData) {
                    ToastHelper.showToast("信息加载中");
                    return;
                }
                share2WeixinMini();
                break;
            // Appending the current millisecond count makes every opening request a distinct URL,
            // so the rules page is not served from a cache.
            case R.id.tv_instr:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("web_url", "https://html5.rides.example/activityRules-passenger.html?s=" + System.currentTimeMillis());
                intent.putExtra("web_title", "活动规则");
                startActivity(intent);
                Report.getInstance().bpForCounter("Invite_Friends_Check_the_event_rules", "");
                break;
        }
    }

    /**
     * ShareDialog callback for chat sharing. It decodes the poster from shareData's Base64 on a
     * new thread and sends it to the WXSceneSession scene. If decoding yields null, nothing is
     * sent. shareData is non-null here because the dialog is only shown after clickView's null
     * check.
     */
    @Override
    public void shareBitampToWeixin(final Bitmap bitmap) {
        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                Bitmap shareBitmap = BitmapUtil.base64toBitmap(shareData.getPosterBase64());
                if (shareBitmap != null) {
                    WxShareUtils.shareBitmapToScene(ShareActivity.this, WX_APP_ID, shareBitmap, SendMessageToWX.Req.WXSceneSession);
                }
            }
        };
        // 开启一个新线程
        new Thread(shareRunnable, "分享").start();
    }


    /**
     * Same path as the chat share, but it targets WXSceneTimeline, which is Moments.
     */
    @Override
    public void shareBitmapToPengyouquan(final Bitmap bitmap) {
        Runnable shareRunnable = new Runnable() {
            @Override
            public void run() {
                Bitmap shareBitmap = BitmapUtil.base64toBitmap(shareData.getPosterBase64());
                if (shareBitmap != null) {
                    WxShareUtils.shareBitmapToScene(ShareActivity.this, WX_APP_ID, shareBitmap, SendMessageToWX.Req.WXSceneTimeline);
                }
            }
        };
        new Thread(shareRunnable, "分享").start();
    }


    /**
     * Loads picUrl as a bitmap through Glide. Once it is ready, sends a mini-program card carrying
     * the app username, title, description and rest URL, with that bitmap attached. If the load
     * fails, nothing is shared. Glide.with(this) ties the load to the activity, so a load still
     * pending when the activity is destroyed is cleared.
     */
    private void share2WeixinMini() {
        ILog.p("shareData " + shareData.toString());
        Glide.with(this)
                .asBitmap()
                .load(shareData.getPicUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WxShareUtils.shareToMini(ShareActivity.this, WX_APP_ID, shareData.getAppUsername(),
                                "http://www.qq.com", shareData.getTitle(),
                                shareData.getDescription(), shareData.getRestUrl(), resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

}
