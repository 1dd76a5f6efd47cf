/*
 * Shows one car type with its picture and formatted total cost, and routes clicks to a Callback
 * together with that type. init inflates and binds the layout, updateData fills it, and clickView
 * either flips a toggle or calls the callback. The toggle state lives in dabiaoFlag, is reset to 0
 * on construction and on every updateData call, and is read back through getDabiaoFlag.
 */
package com.soldebex.app.user.fragment.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CallTaxiView extends RelativeLayout {
    @BindView(R.id.img_taxi)
    ImageView img_taxi;
    @BindView(R.id.type_name)
    AppCompatTextView type_name;
    @BindView(R.id.img_dabiao)
    ImageView img_dabiao;
    @BindView(R.id.taxi_price)
    AppCompatTextView taxi_price;

    /**
     * Set only when updateData receives exactly one type; it stays null until then and is what the
     * callback and getCarTypes receive.
     */
    private CarType currentCarType;
    private Callback callback;

    /**
     * 0 means off and 1 means on; img_dabiao's selected state mirrors it.
     */
    private int dabiaoFlag = 0;

    public CallTaxiView(Context context) {
        super(context);
        init(context);
    }

    public CallTaxiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CallTaxiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with no parent and bound against that inflated view;
        // setDabiaoSelectDefault must run after binding because img_dabiao is null until then.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_one_key_taxi, null);
        ButterKnife.bind(this, view);
        addView(view);
        setDabiaoSelectDefault();
    }

    private void setDabiaoSelectDefault() {
        dabiaoFlag = 0;
        img_dabiao.setSelected(false);
    }

    @OnClick({R.id.ln_dabiao, R.id.img_taxi, R.id.type_name, R.id.ln_price_tip, R.id.img_price_tip})
    public void clickView(View view) {
        if (view.getId() == R.id.ln_dabiao) { //代表用户选择或不选
            // Flips 0 to 1 and 1 to 0, so a first tap makes it 1 and marks img_dabiao selected.
            dabiaoFlag = dabiaoFlag == 0 ? 1 : 0;
            img_dabiao.setSelected(dabiaoFlag == 0 ? false : true);
        } else if (view.getId() == R.id.ln_price_tip || view.getId() == R.id.img_price_tip) {
            // Clicks are dropped silently when no callback has been set.
            if (null != callback) callback.toTaxiPiceDetail(currentCarType);
        } else if (view.getId() == R.id.img_taxi || view.getId() == R.id.type_name) {
            if (null != callback) callback.toCoastRule(currentCarType);
        }
    }

    public void updateData(List<CarType> carTypes) {
        setDabiaoSelectDefault();
        // Lists of any other size, including empty ones, leave the previous type and content
        // untouched; only the toggle reset above applies.
        if (carTypes.size() == 1) {
            currentCarType = carTypes.get(0);
            String img_url = AppUtils.gainImgUrl(currentCarType.getPic());
            Glide.with(getContext()).asBitmap().load(img_url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    img_taxi.setImageBitmap(resource);
                }
            });

            String formatMoney = AppUtils.formatMoney(currentCarType.getTotalCost());
            taxi_price.setText(formatMoney);
        }
    }

    public List<CarType> getCarTypes() {
        // Always returns a one-element list, whose element is null if updateData has never been
        // given a single type.
        List<CarType> carTypes = new ArrayList<>();
        carTypes.add(currentCarType);
        return carTypes;
    }

    public int getDabiaoFlag() {
        return dabiaoFlag;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void toTaxiPiceDetail(CarType carType);

        void toCoastRule(CarType carType); //用车说明
    }
}
