/*
 * Shows a chauffeur booking panel with an estimated fee, a chosen time, an optional extra text
 * with a delete icon, and tap targets whose actions are passed to a host Callback. updateWayInfo
 * sends route distance, duration and start coordinates to AboutChauffeurPresenter; on success it
 * stores the parsed estimate and shows its total as money. The host fills the panel through
 * setTime and setCallAnother. Later, taps hand the stored estimate or the immediate flag back
 * through the callback. clickView calls the callback directly, so setCallback must run before the
 * user can tap.
 */
package com.soldebex.app.user.fragment.main.chauffeur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.brisalor.user.activity.base.CommonRequestPresenter;
import com.brisalor.user.fragment.main.chauffeur.AboutChauffeurPresenter;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.DJEstimateCostBean;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.util.AppUtils;

public class AboutChauffeurView extends RelativeLayout {

    private Callback callback;
    @BindView(R.id.tv_chauffeur_estimate)
    AppCompatTextView tv_chauffeur_estimate;
    @BindView(R.id.tv_chauffeur_time)
    AppCompatTextView tv_chauffeur_time;
    @BindView(R.id.tv_chauffeur_instead)
    AppCompatTextView tv_chauffeur_instead;
    @BindView(R.id.iv_chauffeur_delete)
    ImageView iv_chauffeur_delete;
    /**
     * True only while the time label equals the exact literal checked in setTime; false by
     * default.
     */
    private boolean isImmediate;
    /**
     * Null until the first successful estimate request, so toCostRule can receive null before
     * then.
     */
    private DJEstimateCostBean djEstimateCostBean;
    private AboutChauffeurPresenter aboutChauffeurPresenter;

    public interface Callback{
        void toCostRule(DJEstimateCostBean djEst);
        void clickChauffeurTime();
        void clickChauffeurInstead();
        void chauffeurCall(boolean isImmediate);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public AboutChauffeurView(Context context) {
        super(context);
        init(context);
    }

    public AboutChauffeurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AboutChauffeurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated without a parent, its ids are bound onto this object, and it is then
     * added as a full-width, wrap-height child; each constructor calls this once.
     */
    private void init(Context context){
        View view= LayoutInflater.from(context).inflate(R.layout.layout_about_chauffeur,null);
        ButterKnife.bind(this,view);
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view,mLayoutParams);
        aboutChauffeurPresenter = new AboutChauffeurPresenter();
    }

    /**
     * Each call starts a new request, and whichever successful response comes back last overwrites
     * the stored estimate and the label.
     */
    public void updateWayInfo(CxRouteInfo wayRemark, LatLng startLatlng) {
        aboutChauffeurPresenter.getDjEstimateCost("AboutChauffeurView_updateWayInfo", String.valueOf(wayRemark.getDistance()),String.valueOf(wayRemark.getDuration()),String.valueOf(startLatlng.latitude),String.valueOf(startLatlng.longitude), new CommonRequestPresenter.ReqCallback() {
            @Override
            public void reqStart() {

            }

            @Override
            public void reqEnd(String message, boolean isSuccess, String info) {
                // On failure nothing changes: the earlier estimate and label stay as they were.
                if (isSuccess) {
                    djEstimateCostBean =aboutChauffeurPresenter.parseBean(info,DJEstimateCostBean.class);
                    // The total arrives as a string and must be numeric for parseDouble; for
                    // example "35.5" becomes 35.5 before it is formatted.
                    tv_chauffeur_estimate.setText(AppUtils.formatMoney(Double.parseDouble(djEstimateCostBean.getData().getTotalCost())));
                }
            }
        });
    }

    /**
     * One handler serves five views, and the switch picks the action by the tapped view's id.
     */
    @OnClick({R.id.ln1,R.id.ln_chauffeur_time,R.id.chauffeur_dj,R.id.ll_chauffeur_call,R.id.iv_chauffeur_delete})
    public void clickView(View v){
        switch (v.getId()) {
            case R.id.ln1:
                callback.toCostRule(djEstimateCostBean);
                break;
            case R.id.ln_chauffeur_time:
                callback.clickChauffeurTime();
                break;
            case R.id.chauffeur_dj:
                callback.clickChauffeurInstead();
                break;
            case R.id.ll_chauffeur_call:
                callback.chauffeurCall(isImmediate);
                break;
            case R.id.iv_chauffeur_delete:
                // The delete icon clears the text through the same method the host uses, which
                // also hides the icon itself.
                setCallAnother("");
                break;
        }
    }

    /**
     * An empty string clears the label and hides the delete icon; any other text is shown with the
     * icon visible. another must not be null, since isEmpty is called on it.
     */
    public void setCallAnother(String another){
        if (another.isEmpty()){
            tv_chauffeur_instead.setText("");
            iv_chauffeur_delete.setVisibility(GONE);
        }else{
            tv_chauffeur_instead.setText(another);
            iv_chauffeur_delete.setVisibility(VISIBLE);
        }
    }

    public void setTime(String time){
        tv_chauffeur_time.setText(time);
        // Recomputed on every call, so a later different label sets it back to false; time must
        // not be null.
        isImmediate=time.equals("现在出发");
    }

}
