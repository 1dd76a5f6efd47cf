/*
 * Base screen for the app: every content layout is wrapped in a shared title bar whose four views
 * route taps to the subclass's HandleTitleBarEvent, and the status bar is styled before the window
 * is created. onCreate registers the screen with AppManager, but when restoring saved state it
 * relaunches AppStartActivity in a cleared task instead. setContentView must run before the title
 * bar setters, because most of them read layout, which is only built there. The class also
 * debounces fast taps, keeps at most one loading dialog, and shows a connection-error dialog whose
 * buttons report to a caller-supplied callback.
 */
package com.soldebex.app.user.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.login.AppStartActivity;
import com.soldebex.app.user.activity.person.UserCenterActivity;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.FastCheckUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.BaseTitleLayout;
import com.soldebex.app.user.view.DialogThridUtils;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Read together with isDarkTextColor: only when both are true does setContentView push the
     * title bar down below the status bar.
     */
    protected boolean needSetLayout = true;

    /**
     * When true, touches go to mGestureDetector first and the fast-tap filter is skipped, so a
     * subclass that sets this must also assign mGestureDetector.
     */
    protected boolean mNeedBackGesture = false;

    /**
     * Null until setContentView runs; the setters below other than setNavBtn dereference it
     * without a check.
     */
    public BaseTitleLayout layout;

    protected AppUtils appUtils;
    private boolean isDarkTextColor;

    /**
     * Loading dialog; it is non-null only between loading() and dismissLoading().
     */
    private Dialog mDialog;

    GestureDetector mGestureDetector;
    /**
     * Holds the last dialog from showConnectErrorDialog so that hideNetTipDialog can dismiss it.
     */
    CustomDialog notNetTipDialog;

    //沉浸式后修正布局
    private void setLightTopLayoutParams(){
        // Dark status text is set together with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content draws
        // under the status bar and needs a top margin. The margin is the status bar height minus
        // 2dp; for example, a 72px bar at density 3 gives 72 - 6 = 66px.
        if(needSetLayout && isDarkTextColor){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.topMargin = AppUtils.getStatusBarHeight()-AppUtils.dip2px(getApplicationContext(),2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window flags are already in place. Passing 0 keeps the
        // current bar colour and only asks for dark text.
        setPageStatusBarColor(0,true);
        super.onCreate(savedInstanceState);
        // Reset so that setContentView builds a fresh BaseTitleLayout for this instance.
        layout = null;
        // Any restored state sends the user back to AppStartActivity. NEW_TASK|CLEAR_TASK finishes
        // every activity in the task, this one included. The early return skips the AppManager
        // registration.
        if (savedInstanceState != null) {
            ILog.p("something wrong");
            Intent intent = new Intent(this, AppStartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        } else {
            // The check is an exact class match, so UserCenterActivity itself is never added to
            // AppManager, while any subclass of it still is.
            if (!getClass().equals(UserCenterActivity.class)) {
                AppManager.getAppManager().addActivity(this);
            }
        }
        registerNetWorkListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate, so AppManager is told when this screen is
        // destroyed.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * @param statusBarColor 修改沉浸模式下状态栏颜色，修改statusBarTintColor后会导致点击状态栏无法滚动到顶部
     * @param isDarkTextColor true: 深色 , false: 浅色  只有Android6.0以上的手机有效
     */
    protected void setPageStatusBarColor(final int statusBarColor, final boolean isDarkTextColor) {
        // Kept so that setLightTopLayoutParams can decide later whether the title bar needs the
        // top margin.
        this.isDarkTextColor = isDarkTextColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A colour of 0 means leave the status bar colour unchanged.
            if (statusBarColor != 0) {
                window.setStatusBarColor(statusBarColor);
            }
            if (isDarkTextColor) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. On API 21–22 a
                // dark-text request leaves the system UI flags untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ILog.p("set dark");
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                ILog.p("set light");
                // Light text keeps the fullscreen layout and adds LAYOUT_STABLE, so the system
                // insets stay fixed while bars show or hide.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    private void setTranslucentStatus(boolean on) {
        try {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // Sets or clears only the translucent-status bit on the window attributes and leaves
            // every other flag as it was.
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(mNeedBackGesture) {
            // If the gesture detector consumes the event, normal dispatch to the views is skipped
            // entirely.
            return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }else{
            // Only the ACTION_DOWN of a too-quick tap is swallowed. The remaining events of that
            // gesture still go through normal dispatch, but no view has received their down event.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && FastCheckUtils.isFastClick()) {
                //如果快速点击则不分发事件
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        // After the first call the existing title layout is reused, so a later call with a
        // different layoutResID does not replace the content.
        if (layout == null) {
            layout = new BaseTitleLayout(this, layoutResID);// 加载基本布局
        }
        super.setContentView(layout);
        // Every title bar view must be non-null here; each one gets the shared listener and also
        // has the soft keyboard hidden.
        setClickListener(new View[]{layout.leftBtn, layout.rightBtn, layout.title, layout.rightBtn2});// 设置button点击监听
        // Must run after the layout is attached so that its layout params exist.
        setLightTopLayoutParams();
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title is ignored, and the previous text stays.
        if (!TextUtils.isEmpty(title)) {
            layout.title.setText(title);
        }
    }

    public int getTitleHeight() {
        // Returns 0 until the title view has been laid out.
        return layout.title.getHeight();
    }

    /**
     * description 设置导航栏颜色
     */
    public void setTitleBarColor(int iColor) {
        layout.lay_title.setBackgroundColor(iColor);
    }

    public void setLeftBarColor(int iColor){
        layout.leftBtn.setBackgroundColor(iColor);
    }

    public void setLeftBarBG(int Resid){
        layout.leftBtn.setBackground(ContextCompat.getDrawable(this, Resid));
    }

    public void setRightTextBG(int Resid){
        layout.rightBtn.setBackground(ContextCompat.getDrawable(this, Resid));
    }

    public void setRightTextColor(int color){
        layout.rightBtn.setTextColor(color);
    }

    public void setLeftTextColor(int color){
        layout.leftBtn.setTextColor(color);
    }

    /**
     * Expects a View visibility constant such as View.GONE, not a boolean.
     */
    public void setRightTextGone(int visibility){
        layout.rightBtn.setVisibility(visibility);
    }

    /**
     * @param left  left_drawable_id
     * @param right right_drawable_id
     */
    public void setNavBtn(int left, int right) {
        // Unlike most setters this one checks layout for null, so calling it before setContentView
        // does nothing.
        if (layout != null) {
            this.setSingleNavBtn(layout.leftBtn, left);
            this.setSingleNavBtn(layout.rightBtn, right);
        }
    }

    public void rightBtnShow(boolean visible) {
        if (visible)
            layout.rightBtn.setVisibility(View.VISIBLE);
        else
            layout.rightBtn.setVisibility(View.GONE);
    }

    /**
     * @param left right_drawable_id
     */
    public void setRight2(String text ,int left) {
        // The view is made visible first because the icon/text helper never changes visibility.
        layout.rightBtn2.setVisibility(View.VISIBLE);
        this.setSingleNavBtn(layout.rightBtn2, left, text);
    }


    /**
     * 设置左右按钮的文字或者图片
     *
     * @param left      left_drawable_id
     * @param leftText  用以显示的文字
     * @param right     right_drawable_id
     * @param rightText 用以显示的文字
     */
    public void setNavBtn(int left, String leftText, int right, String rightText) {
        if (layout != null) {
            this.setSingleNavBtn(layout.leftBtn, left, leftText);
            this.setSingleNavBtn(layout.rightBtn, right, rightText);
        }
    }


    /**
     * @param left     left_drawable_id
     * @param leftText 用以显示的文字
     */
    public void setNavBtn(int left, String leftText) {
        if (layout != null) {
            this.setSingleNavBtn(layout.leftBtn, left, leftText);
        }
    }

    /**
     * @param resId    drawableid
     */
    private void setSingleNavBtn(AppCompatTextView textView, int resId) {
        // A resId of 0 or less leaves the button unchanged. setCompoundDrawables draws nothing
        // without bounds, so the bounds are set to the drawable's minimum size and the icon goes
        // on the right side.
        if (resId > 0) {
            Drawable img_Off = getResources().getDrawable(resId);
            img_Off.setBounds(0, 0, img_Off.getMinimumWidth(), img_Off.getMinimumHeight());
            textView.setCompoundDrawables(null, null, img_Off, null);
        }
    }

    /**
     * @param resId    drawableid
     * @param text     用以显示的文字
     */
    private void setSingleNavBtn(AppCompatTextView textView, int resId, String text) {
        // The icon takes priority, so text is applied only when resId is 0 or less, and an empty
        // text keeps the old label.
        if (resId > 0) {
            Drawable img_Off = getResources().getDrawable(resId);
            img_Off.setBounds(0, 0, img_Off.getMinimumWidth(), img_Off.getMinimumHeight());
            textView.setCompoundDrawables(null, null, img_Off, null);
        } else {
            if (!TextUtils.isEmpty(text))
                textView.setText(text);
        }
    }

    /**
     * @param resId    drawableid
     * @param text     用以显示的String
     */
    private void setSingleNavText(AppCompatTextView textView, int resId, String text) {
        // Follows the same rule as setSingleNavBtn, but hides the view when there is neither an
        // icon nor text.
        if (resId > 0) {
            Drawable img_Off = getResources().getDrawable(resId);
            img_Off.setBounds(0, 0, img_Off.getMinimumWidth(), img_Off.getMinimumHeight());
            textView.setCompoundDrawables(null, null, img_Off, null);
        } else if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the app main colour to the title bar background and black to its title and button
     * text.
     */
    public void setBlue() {
        setLeftBarBG(R.drawable.bg_press_black);
        setRightTextBG(R.drawable.bg_press_black);
        layout.title.setTextColor(ContextCompat.getColor(this,R.color.color_title_black));
        layout.lay_title.setBackgroundColor(ContextCompat.getColor(this,R.color.app_main_color));
        layout.leftBtn.setTextColor(ContextCompat.getColor(this,R.color.color_title_black));
        layout.rightBtn.setTextColor(ContextCompat.getColor(this,R.color.color_title_black));
    }

    private void setClickListener(View[] views) {
        for (View view : views) {
            view.setOnClickListener(listener);
            hideSoftInput(view);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Matches the tapped view against the four title bar views and passes the matching
            // TitleBar value to the subclass.
            if (view.equals(layout.leftBtn)) {
                HandleTitleBarEvent(TitleBar.LEFT, view);
            } else if (view.equals(layout.rightBtn)) {
                HandleTitleBarEvent(TitleBar.RIGHT, view);
            } else if (view.equals(layout.title)) {
                HandleTitleBarEvent(TitleBar.TITLE, view);
            } else if (view.equals(layout.rightBtn2)) {
                HandleTitleBarEvent(TitleBar.RIGHT2, view);
            }
        }
    };
    
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Subclasses receive every title bar tap here, along with the view that was tapped.
     */
    protected abstract void HandleTitleBarEvent(TitleBar titlebarButton, View v);

    public enum TitleBar {
        /**
         * 左侧按钮
         */
        LEFT,  
        /**
         * 右侧按钮
         */ 
        RIGHT,
        /*
        右侧按钮
         */
        RIGHT2,
        /**
         * 标题
         */ 
        TITLE,
    }  
    
    public void ShowToast(String txt) {
        ToastHelper.showToast(txt);
    }

    public void hideTitleBar() {
        try {
            // findViewById returns null when the id is absent from the current layout; the catch
            // absorbs the resulting NullPointerException.
            findViewById(R.id.root_titlebar_layout).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void loading() {
        // Repeated calls while a dialog exists do not stack a second dialog.
        if (mDialog == null ) {
            mDialog = DialogThridUtils.showWaitDialog(this, "正在加载...", false, true);
        }
    }

    protected void dismissLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
            DialogThridUtils.closeDialog(mDialog);
            // Cleared so that the next loading() call creates a new dialog.
            mDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void registerNetWorkListener() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter connectFilter = new IntentFilter();
            connectFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        }
    }

    @Override
    public Resources getResources() {
        // Re-applies the AutoSize density conversion on every main-thread call, so resources keep
        // the adapted density. Calls from other threads get the resources without that adjustment.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    /**
     * Receives the button taps from the connection-error dialog.
     */
    public interface ConnectTipCallback {
        void clickSure();

        void clickCancel();
    }

    public void hideNetTipDialog() {
        // Dismisses only a dialog that is currently showing, and never while the activity is
        // finishing.
        if (notNetTipDialog != null && notNetTipDialog.isShowing()) {
            if (!isFinishing()) {
                notNetTipDialog.dismiss();
            }
        }
    }

    public CustomDialog showConnectErrorDialog(ConnectTipCallback callback) {
        // Each call builds a new, non-cancelable dialog and replaces notNetTipDialog. A null
        // callback makes both buttons do nothing beyond closing the dialog.
        notNetTipDialog = new CustomDialog(this).builder(true)
                .setDialogCancelAble(false)
                .setBottomTitle("提示", "和服务器失连了，请检查网络稍后再试！")
                .setPositiveButton("确定", v -> {
                    if (callback != null) {
                        callback.clickSure();
                    }
                }).setNegativeButton("", v -> {
                    if (callback != null) {
                        callback.clickCancel();
                    }
                });
        // The dialog is not shown while the activity is finishing, but it is still returned to the
        // caller.
        if (!isFinishing()){
            notNetTipDialog.show();
        }
        return notNetTipDialog;
    }
}
