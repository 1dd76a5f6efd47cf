/*
 * Compound view for a one-tap taxi call that shows one car type's image and formatted total cost.
 * It inflates layout_one_key_taxi and binds its children with ButterKnife. A toggle row flips
 * dabiaoFlag between 0 and 1, and getDabiaoFlag reads it. Taps on the price tip, car image or type
 * name go to the registered Callback together with the current car type. updateData resets the
 * flag on every call but refreshes the display only when exactly one car type is supplied.
 */
package com.brisalor.user.fragment.main;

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
import com.brisalor.user.R;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CallTaxiView extends RelativeLayout {


    @BindView(R.id.img_dabiao)
    ImageView img_dabiao;

    @BindView(R.id.img_taxi)
    ImageView img_taxi;

    @BindView(R.id.type_name)
    AppCompatTextView type_name;

    @BindView(R.id.taxi_price)
    AppCompatTextView taxi_price;

    private Callback callback;

    private CarType currentCarType;

    /**
     * 要求打表标记,1为要求打表
     */
    private int dabiaoFlag = 0;

    private void init(Context context) {
        // Inflated with no parent and then added through addView, so the inflated root's own
        // layout params are not applied against this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_one_key_taxi, null);
        // Binding must come before setDabiaoSelectDefault, which reads img_dabiao.
        ButterKnife.bind(this, view);
        addView(view);
        setDabiaoSelectDefault();

    }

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

    private void setDabiaoSelectDefault() {
        dabiaoFlag = 0;
        img_dabiao.setSelected(false);
    }


    @OnClick({R.id.ln_dabiao, R.id.ln_price_tip, R.id.img_price_tip, R.id.type_name, R.id.img_taxi})
    public void clickView(View view) {
        if (view.getId() == R.id.ln_dabiao) {//要求打表
            // Each tap flips the value: 0 becomes 1 and selects img_dabiao, and the next tap
            // returns it to 0 and deselects it.
            dabiaoFlag = dabiaoFlag == 0 ? 1 : 0;
            boolean isSelected = dabiaoFlag == 0 ? false : true;
            img_dabiao.setSelected(isSelected);
        } else if (view.getId()==R.id.ln_price_tip||view.getId()==R.id.img_price_tip) {
                // Taps are ignored while no callback is set; currentCarType is still null if
                // updateData has never received exactly one type.
                if (callback != null) {
                    callback.toTaxiPiceDetail(currentCarType);
                }
        }else if(view.getId() == R.id.img_taxi || view.getId() == R.id.type_name){
            if (callback != null) {
                callback.toCoastRule(currentCarType);
            }
        }
    }



    /**
     * 只有一种车型时才更新显示,超过一种车型,不显示
     * @param carTypes
     */
    public void updateData(List<CarType> carTypes) {
        setDabiaoSelectDefault();
        //只有一种车型,才显示到页面
        if (carTypes.size() == 1) {
            currentCarType = carTypes.get(0);
            String gainImgUrl = AppUtils.gainImgUrl(currentCarType.getPic());
            // Glide loads the bitmap asynchronously and sets it only when ready, so the price text
            // below can appear before the image.
            Glide.with(getContext()).asBitmap()
                    .load(gainImgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            img_taxi.setImageBitmap(resource);
                        }
                    });
            String totalCost = AppUtils.formatMoney(currentCarType.getTotalCost());
            taxi_price.setText(totalCost);
        }
    }

    /**
     * Always returns a one-element list, whose element is null if no single car type has been
     * shown yet.
     */
    public List<CarType> getCarTypes() {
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
        void toCoastRule(CarType currentcar);
        void toTaxiPiceDetail(CarType carType);
    }

}
