/*
 * Compound panel for ordering a chauffeur: it inflates its own layout and shows a fare estimate,
 * the chosen departure time and an optional name for ordering on someone else's behalf, forwarding
 * taps to a Callback set by the owner. updateWayInfo asks the presenter for an estimate from a
 * route and a start point; a successful reply fills the estimate text and keeps the parsed bean,
 * which the cost-rule tap later passes on. setTime records whether the trip is immediate, and the
 * call tap reports that flag. resetOrder returns the name and time to their starting state.
 */
package com.brisalor.user.fragment.main.chauffeur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.CommonRequestPresenter;
import com.brisalor.user.bean.DJEstimateCostBean;
import com.brisalor.user.util.AppUtils;

public class AboutChauffeurView extends RelativeLayout {
    /**
     * Must be called before the user can tap the call, instead, cost-rule or time areas, since
     * clickView uses callback without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public interface Callback {
          void clickChauffeurInstead();

          void clickChauffeurTime();

          void chauffeurCall(boolean isImmediate);

          void toCostRule(DJEstimateCostBean djEstimateCostBean);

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

    private AboutChauffeurPresenter aboutChauffeurPresenter;
    private DJEstimateCostBean djEstimateCostBean;
    /**
     * Inflating with a null parent and then adding the child with explicit params gives it full
     * width and content height; binding runs against the inflated child before it is attached.
     */
    private void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_about_chauffeur, null, false);
        ButterKnife.bind(this,view);
        LayoutParams ll = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, ll);

        // Each panel owns its own presenter, used only by updateWayInfo.
        aboutChauffeurPresenter = new AboutChauffeurPresenter();
    }

    /**
     * False until setTime is called with the immediate label; resetOrder sets it to true.
     */
    private boolean isImmediate;
    public void updateWayInfo(CxRouteInfo wayRemark, LatLng startLatlng) {
        // Distance, duration and start coordinates are sent as strings; the first argument is a
        // fixed tag string.
        aboutChauffeurPresenter.getDjEstimateCost("AboutChauffeurView_updateWayInfo", String.valueOf(wayRemark.getDistance()),String.valueOf(wayRemark.getDuration()),String.valueOf(startLatlng.latitude),String.valueOf(startLatlng.longitude), new CommonRequestPresenter.ReqCallback() {
            @Override
            public void reqStart() {

            }

            @Override
            public void reqEnd(String message, boolean isSuccess, String info) {
                // On failure nothing changes, so the previous estimate text and bean stay in
                // place.
                if (isSuccess) {

                    djEstimateCostBean =aboutChauffeurPresenter.parseBean(info,DJEstimateCostBean.class);
                    // totalCost is a string; Double.parseDouble throws if it is null or not
                    // numeric.
                    tv_chauffeur_estimate.setText(AppUtils.formatMoney(Double.parseDouble(djEstimateCostBean.getData().getTotalCost())));
                }
            }
        });
    }

    @BindView(R.id.tv_chauffeur_estimate)
    AppCompatTextView tv_chauffeur_estimate;
    @BindView(R.id.tv_chauffeur_time)
    AppCompatTextView tv_chauffeur_time;
    @BindView(R.id.tv_chauffeur_instead)
    AppCompatTextView tv_chauffeur_instead;
    @BindView(R.id.iv_chauffeur_delete)
    ImageView iv_chauffeur_delete;
    @OnClick({R.id.ln_chauffeur_time, R.id.chauffeur_dj, R.id.ln1, R.id.ll_chauffeur_call, R.id.iv_chauffeur_delete})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_chauffeur_call:
                callback.chauffeurCall(isImmediate);
                break;
            case R.id.chauffeur_dj:
                callback.clickChauffeurInstead();
                break;
            case R.id.ln1:
                // djEstimateCostBean is still null if no estimate has succeeded yet.
                callback.toCostRule(djEstimateCostBean);
                break;
            case R.id.ln_chauffeur_time:
                callback.clickChauffeurTime();
                break;
            case R.id.iv_chauffeur_delete:
                // The delete icon empties the name and hides itself; no callback is made.
                setCallAnother("");

                break;
        }
    }

    /**
     * Returns the same trimmed text as getInsteadName.
     */
    public String getInsteadText() {
        return AppUtils.getTextTrim(tv_chauffeur_instead);
    }

    public void setCallAnother(String name) {
        // name must not be null; an empty name clears the text and hides the delete icon, and any
        // other name shows it.
        if(name.isEmpty()){
            tv_chauffeur_instead.setText("");
            iv_chauffeur_delete.setVisibility(View.GONE);
        }else {
            tv_chauffeur_instead.setText(name);
            iv_chauffeur_delete.setVisibility(View.VISIBLE);
        }
    }

    public void setTime(String text) {
        tv_chauffeur_time.setText(text);
        // Only the exact text 现在出发 marks the trip immediate; any other label, such as a clock
        // time, clears the flag, and a null text throws here.
        isImmediate = text.equals("现在出发");
    }

    public String getInsteadName() {
        return AppUtils.getTextTrim(tv_chauffeur_instead);
    }

    public void resetOrder(){
       setCallAnother("");
       setTime("现在出发");
    }
}
