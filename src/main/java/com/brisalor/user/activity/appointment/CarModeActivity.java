/*
 * Shows a list of cars passed in through the launching intent, with the store name above it, and
 * returns the car the user picks. onCreate reads the "cars" and "store" extras and hands the car
 * list to ThisCarModeAdapter. The adapter fills one item_car_mode row per car with its picture,
 * name, plate, range, group, price and battery level. Each row's holder sizes its car and battery
 * images from the screen width when the holder is created. Tapping a row's confirm button sets an
 * OK result carrying that car and its position, then closes the screen, so the caller receives the
 * choice as an activity result.
 */
package com.brisalor.user.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.domain.TshareCar;
import com.soldebex.app.user.domain.TshareCarGroup;
import com.soldebex.app.user.domain.TshareStore;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.StatusBarCompatUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class CarModeActivity extends BaseActivity {

    private RecyclerView list_car_mode;
    private AppCompatTextView text_store_group, btn_back;


    /**
     * Only the LEFT title-bar button does anything: it closes the screen without setting a result.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarEnum, View v) {
        switch (titleBarEnum) {
            case LEFT:
                finish();
                break;
            case TITLE:
                break;
            case RIGHT:
                break;
            case RIGHT2:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.resetStatusBarIconColor(this, true );
        setContentView(R.layout.activity_car_mode);
        setTitle("选择车辆");
        setNavBtn(R.mipmap.iv_back_black, "");

        list_car_mode = findViewById(R.id.list_car_mode);
        text_store_group = findViewById(R.id.text_store_group);
        btn_back = findViewById(R.id.btn_back);

        list_car_mode.addItemDecoration(new MyRecyclerViewDirection(this));
        list_car_mode.setLayoutManager(new LinearLayoutManager(this));
        // The bottom back button also finishes without a result, the same as the title-bar left
        // button.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra must be a Serializable list of TshareCar; a missing or empty list leaves the
        // RecyclerView without an adapter, so no rows are shown.
        List<TshareCar> cars = (List<TshareCar>) getIntent().getSerializableExtra("cars");
        if (cars != null && cars.size() > 0) {
            ThisCarModeAdapter thisCarMode = new ThisCarModeAdapter(this, cars);
            list_car_mode.setAdapter(thisCarMode);
        }
        // A store with a null name shows an empty label, and a missing store leaves the label as
        // the layout set it.
        TshareStore tshareStore = (TshareStore) getIntent().getSerializableExtra("store");
        if (tshareStore != null) {
            String storeName = "";
            storeName = tshareStore.getStoreName() == null ? "" : tshareStore.getStoreName();
            text_store_group.setText(storeName);
        }
    }

    /**
     * Holds the car list as handed over from onCreate, so a row's index is the list index that is
     * returned with the result.
     */
    private class ThisCarModeAdapter extends RecyclerView.Adapter<ThisCarModeAdapter.ThisCarHolder> {

        private List<TshareCar> tshareCars;
        private Context context;

        private ThisCarModeAdapter(Context context, List<TshareCar> tshareCars) {
            this.context = context;
            this.tshareCars = tshareCars;
        }

        @Override
        public ThisCarModeAdapter.ThisCarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThisCarHolder(LayoutInflater.from(context).inflate(R.layout.item_car_mode, parent, false));
        }

        /**
         * The "0" pattern prints the battery value with no decimals and rounds it to a whole
         * number, e.g. 57.6 is shown as "58".
         */
        private DecimalFormat format = new DecimalFormat("0");

        @Override
        public void onBindViewHolder(final ThisCarHolder holder, final int position) {
            TshareCar tshareCar = tshareCars.get(position);
            TshareCarGroup tshareCarGroup = tshareCar.getCarGroup();
            // AppUtils.gainImgUrl turns the car's picture value into the address that Glide loads
            // into the row image.
            Glide.with(context).load(AppUtils.gainImgUrl(tshareCar.getCarPic())).into(holder.img_car);
            // Brand and model are joined without a separator, and a null part is dropped, e.g.
            // brand "X" with a null model gives "X".
            String name = tshareCar.getCarBrand() == null ? "" : tshareCar.getCarBrand();
            name += tshareCar.getCarModel() == null ? "" : tshareCar.getCarModel();
            // The fixed label is shown unless the car has at least one tag, in which case the
            // first tag replaces it.
            String useful = "油电混合";
            if (tshareCar != null && tshareCar.getTagList() != null && tshareCar.getTagList().length > 0) {
                useful = tshareCar.getTagList()[0];
            }
            holder.text_car_name.setText(name);
            holder.text_car_useful.setText(useful);
            holder.text_car_number.setText(tshareCar.getCarPlateNumber() == null ? "" : tshareCar.getCarPlateNumber());
            // A null range shows empty text; otherwise the kilometre unit is appended to the
            // value.
            holder.text_car_lines.setText(tshareCar.getAvailable() == null ? "" : tshareCar.getAvailable() + "公里");
            holder.text_car_type.setText(tshareCarGroup == null ? "" : tshareCarGroup.getGroupName());
            if (!"SHARE_CAR".equals("JN")){
                String minutes = "" + tshareCar.getPayRule().getPayRule2().getMinuteValue();
                String mileage = "" + tshareCar.getPayRule().getPayRule2().getMileageValue();
                // The price text is "￥", the per-minute value, "/分钟+", the per-kilometre value and
                // then "/公里". setData depends on this exact layout to find where the two numbers
                // sit.
                String price = "￥" + tshareCar.getPayRule().getPayRule2().getMinuteValue() + "/分钟" + "+" + tshareCar.getPayRule().getPayRule2().getMileageValue() + "/公里";
                holder.setData(holder.text_car_rule, price, minutes, mileage, R.color.selected_orange);
            } else {
                String minutes = "" + tshareCar.getPayRule().getPayRule2().getMinuteValue();
                String price = "￥" + tshareCar.getPayRule().getPerTimeRule().getTimeValue() + "/时";
                holder.setDataForJN(holder.text_car_rule, price, minutes, R.color.selected_orange);
            }
            // The result of AppUtils.getBattery is cast to int and used as the drawable resource
            // id for the battery icon.
            holder.modeBatteryItemIV.setImageResource((int) AppUtils.getBattery(tshareCar.getBattery()));
            holder.modeBatteryItemTV.setText(format.format(tshareCar.getBattery()) + "%");

            double battery = tshareCar.getBattery();
            //根据电量显示不同字体颜色
            if (battery >= 0 && battery <= 20) {
                holder.modeBatteryItemTV.setTextColor(ContextCompat.getColor(context, R.color.battery_red));
            } else if (battery >= 21 && battery <= 40) {
                holder.modeBatteryItemTV.setTextColor(ContextCompat.getColor(context, R.color.battery_orange));
            } else if (battery >= 41 && battery <= 100) {
                holder.modeBatteryItemTV.setTextColor(ContextCompat.getColor(context, R.color.battery_green));
            }

            // The listener is set again on every bind. It reads holder.getAdapterPosition() at tap
            // time rather than the bound position, so it reports the row's current index.
            holder.text_btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent only carries the result data: setResult hands it back to the
                    // screen that started this one, and finish closes this screen without starting
                    // MainActivity.
                    Intent intent = new Intent(CarModeActivity.this, MainActivity.class);
                    intent.putExtra("data", (Serializable) tshareCars.get(holder.getAdapterPosition()));
                    intent.putExtra("position", holder.getAdapterPosition());
                    CarModeActivity.this.setResult(RESULT_OK, intent);
                    CarModeActivity.this.finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return tshareCars != null ? tshareCars.size() : 0;
        }

        /**
         * The constructor runs once per inflated row view, so the image sizing below happens when
         * the holder is created, not on every bind.
         */
        protected class ThisCarHolder extends RecyclerView.ViewHolder {

            private ImageView img_car, modeBatteryItemIV;
            private AppCompatTextView text_car_name, text_car_useful, text_car_number, text_car_type, text_car_lines, text_car_rule, text_btn_sure,
                    modeBatteryItemTV;

            public ThisCarHolder(View itemView) {
                super(itemView);
                img_car = itemView.findViewById(R.id.img_car);
                modeBatteryItemIV = itemView.findViewById(R.id.mode_battery_item_iv);
                text_btn_sure = itemView.findViewById(R.id.text_btn_sure);
                text_car_name = itemView.findViewById(R.id.text_car_name);
                text_car_useful = itemView.findViewById(R.id.text_car_useful);
                text_car_number = itemView.findViewById(R.id.text_car_number);
                text_car_type = itemView.findViewById(R.id.text_car_type);
                text_car_lines = itemView.findViewById(R.id.text_car_lines);
                text_car_rule = itemView.findViewById(R.id.text_car_rule);
                modeBatteryItemTV = itemView.findViewById(R.id.mode_battery_item_tv);


                // If no WindowManager is returned, outMetrics keeps its default values.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                }
                // The car image is a third of the screen width minus a margin, with its height at
                // 0.6 of that width. For example, on a 1080-pixel-wide screen where
                // AppUtils.dip2px(context, 50) returns 150, the width is 360 - 150 = 210 and the
                // height is 126.
                int width_image = outMetrics.widthPixels / 3 - AppUtils.dip2px(context, 50);
                // The cast requires the image's parent in item_car_mode to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_car.getLayoutParams();
                params.width = width_image;
                params.height = (int) (width_image * 0.6);
                img_car.setLayoutParams(params);


                // The battery icon uses the same rule with a larger margin: on that screen, if
                // AppUtils.dip2px(context, 95) returns 285, the icon is 75 by 45 pixels.
                int batteryImageWidth = outMetrics.widthPixels / 3 - AppUtils.dip2px(context, 95);
                LinearLayout.LayoutParams batteryImageParams = (LinearLayout.LayoutParams) modeBatteryItemIV.getLayoutParams();
                batteryImageParams.width = batteryImageWidth;
                batteryImageParams.height = (int) (batteryImageWidth * 0.6);
                modeBatteryItemIV.setLayoutParams(batteryImageParams);
            }

            /**
             * Colors and enlarges the two numbers inside strs. The minutes value starts after the
             * one-character "￥", and the mileage value starts after the four characters "/分钟+". So
             * with minutes "0.5" and mileage "1.2", the string "￥0.5/分钟+1.2/公里" gets spans [1,4)
             * and [8,11).
             */
            private void setData(AppCompatTextView view, String strs, String minutes, String mileage, int type) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strs);
                ForegroundColorSpan foregroundColorSpan_price = new ForegroundColorSpan(ContextCompat.getColor(context, type));
                ForegroundColorSpan foregroundColorSpan_minutes = new ForegroundColorSpan(ContextCompat.getColor(context, type));
                spannableStringBuilder.setSpan(foregroundColorSpan_price, 1, 1 + minutes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(foregroundColorSpan_minutes, 5 + minutes.length(), 5 + minutes.length() + mileage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // AbsoluteSizeSpan with a single int argument takes a size in pixels, so the size
                // comes from AppUtils.sp2px.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.sp2px(context, 18)), 1, 1 + minutes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.sp2px(context, 18)), 5 + minutes.length(), 5 + minutes.length() + mileage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableStringBuilder);
            }

            /**
             * The single-span version colors and enlarges the minutes.length() characters right
             * after the first character of strs.
             */
            private void setDataForJN(AppCompatTextView view,String strs, String minutes,int type) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strs);
                ForegroundColorSpan foregroundColorSpan_price = new ForegroundColorSpan(ContextCompat.getColor(context, type));
                ForegroundColorSpan foregroundColorSpan_minutes = new ForegroundColorSpan(ContextCompat.getColor(context, type));
                spannableStringBuilder.setSpan(foregroundColorSpan_price, 1, 1 + minutes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.sp2px(context, 18)), 1, 1 + minutes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableStringBuilder);
            }
        }
    }
}
