/*
 * A bottom bar with four tappable sections (share, alarm, record protect, service), inflated from
 * a layout and bound by id through ButterKnife. A Callback, set with setCallback, decides which
 * sections are shown and receives their taps. initMyData reads the callback without a null check,
 * so setCallback must come first; clickView ignores taps while no callback is set.
 */
package com.soldebex.app.user.activity.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;

public class WebBottomView extends RelativeLayout {

    @BindView(R.id.ln_share)
    View ln_share;
    @BindView(R.id.ln_alarm)
    View ln_alarm;
    @BindView(R.id.ln_record_protect)
    View ln_record_protect;
    @BindView(R.id.ln_service)
    View ln_service;
    private Callback callback;

    public WebBottomView(Context context) {
        super(context);
        init(context);
    }

    public WebBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflating with a null parent drops the layout root's own layout params, so addView
        // supplies full width and wrap-content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.web_bottom_view, null);
        addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must follow inflation, since the section fields are looked up by id inside the
        // inflated view.
        ButterKnife.bind(this,view);
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    /**
     * Each section is shown or hidden by its matching show method, and the whole bar is hidden
     * only when all four return false. For example, if only showService is true, the service
     * section and the bar stay visible and the other three are gone.
     */
    public void initMyData(){
        ln_share.setVisibility(callback.showShare() ? VISIBLE : GONE);
        ln_alarm.setVisibility(callback.showAlarm() ? VISIBLE : GONE);
        ln_record_protect.setVisibility(callback.showProtect() ? VISIBLE : GONE);
        ln_service.setVisibility(callback.showService() ? VISIBLE : GONE);
        setVisibility(!callback.showService() && !callback.showAlarm() && !callback.showProtect() && !callback.showShare() ? GONE : VISIBLE);
    }

    @OnClick({R.id.ln_share,R.id.ln_alarm, R.id.ln_record_protect,R.id.ln_service})
    public void clickView(View view){
        // Taps are routed by view id, so each section reaches its own callback action.
        switch (view.getId()){
            case R.id.ln_share:
                if(callback != null){
                    callback.toShare();
                }
                break;
            case R.id.ln_alarm:
                if(callback != null){
                    callback.toAlarm();
                }
                break;
            case R.id.ln_record_protect:
                if(callback != null){
                    callback.toRecordProtect();
                }
                break;
            case R.id.ln_service:
                if(callback != null){
                    callback.callService();
                }
                break;
            default:
                break;
        }
    }

    /**
     * initMyData asks the four show methods; clickView calls the four action methods.
     */
    public interface Callback{
        boolean showShare();
        boolean showAlarm();
        boolean showProtect();
        boolean showService();
        void toShare();
        void toAlarm();
        void toRecordProtect();
        void callService();
    }
}
