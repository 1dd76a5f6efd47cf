/*
 * Shows one traffic violation in detail, taking the Violation object passed in the intent under
 * the key violation. onCreate finds the views and sizes the car image in initView, then setData
 * copies the violation's fields, the order's start and end points and the car's details into those
 * views, and loads the car picture with Glide. setData has to run after initView, because it
 * writes to the view fields that initView fills.
 */
package com.brisalor.user.activity.person.center_rent;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.brisalor.user.bean.Violation;
import com.soldebex.app.user.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class IllegalDetailActivity extends BaseActivity {
    private String illegalId;
    private Violation violation;
    private AppCompatTextView tv_car_no, tv_illegal_time, tv_position, tv_behavior, tv_points, tv_money,
            tv_status, tv_refound_car_address, tv_get_car_address, tv_status_member, text_car_name,
            text_car_useful,text_car_type;
    private ImageView img_car;
    /**
     * Formats times as a year, month, day, hour and minute pattern with Chinese unit characters,
     * in the device's default time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_detail);
        setNavBtn(R.mipmap.ic_back_black, 0);
        setBlue();
        setTitle(getString(R.string.illegal_detail));
        // Null when the extra is missing; setData then leaves every view as laid out.
        violation = (Violation) getIntent().getSerializableExtra("violation");
        initView();
        setData();
    }

    private void initView(){
        tv_car_no = (AppCompatTextView) findViewById(R.id.tv_car_no);
        tv_illegal_time = (AppCompatTextView) findViewById(R.id.tv_illegal_time);
        tv_position = (AppCompatTextView) findViewById(R.id.tv_position);
        tv_behavior = (AppCompatTextView) findViewById(R.id.tv_behavior);
        tv_points = (AppCompatTextView) findViewById(R.id.tv_points);
        tv_money = (AppCompatTextView) findViewById(R.id.tv_money);
        tv_status = (AppCompatTextView) findViewById(R.id.tv_status);
        tv_refound_car_address = (AppCompatTextView) findViewById(R.id.tv_refound_car_address);
        tv_get_car_address = (AppCompatTextView) findViewById(R.id.tv_get_car_address);
        tv_status_member = (AppCompatTextView) findViewById(R.id.tv_status_member);
        text_car_name = (AppCompatTextView) findViewById(R.id.text_car_name);
        text_car_useful = (AppCompatTextView) findViewById(R.id.text_car_useful);
        text_car_type = (AppCompatTextView) findViewById(R.id.text_car_type);
        img_car = (ImageView) findViewById(R.id.img_car);
        // The image is sized from the screen width: a third of it, minus AppUtils.dip2px(this,
        // 40), with a height of 0.6 times that. With a 1080-pixel screen and 120 returned by the
        // helper, the width is 360 − 120 = 240 and the height is 144.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int width = dm.widthPixels / 3 - AppUtils.dip2px(this, 40.0F);
        // The cast requires img_car to sit directly inside a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_car.getLayoutParams();
        layoutParams.height = (int) (width * 0.6);
        layoutParams.width = width;
        img_car.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setData(){
        // Any exception, such as a null nested object, a date that is not a number or an empty tag
        // list, ends the binding at that point: views set before it keep their text, the rest stay
        // as in the layout, and the error is only logged.
        try {
            if(violation!=null){
                tv_car_no.setText(violation.getCarInfo().getCarPlateNumber());
                // getDate holds epoch milliseconds as text, which Long.valueOf parses before
                // formatting.
                tv_illegal_time.setText(simpleDateFormat.format(Long.valueOf(violation.getTshareUserViolation().getDate())));
                tv_position.setText(violation.getTshareUserViolation().getArea());
                tv_behavior.setText(violation.getTshareUserViolation().getAct());
                tv_points.setText(violation.getTshareUserViolation().getFen()+"分");
                tv_money.setText(violation.getTshareUserViolation().getMoney()+"元");
                // A handled value of 1 shows as processed, and any other value as unprocessed.
                tv_status.setText(violation.getTshareUserViolation().getHandled().equals("1")?"已处理":"未处理");
                tv_refound_car_address.setText(violation.getOrderInfo().getEndPointName()!=null?violation.getOrderInfo().getEndPointName():"");
                tv_get_car_address.setText(violation.getOrderInfo().getStartPointName()!=null?violation.getOrderInfo().getStartPointName():"");
                tv_status_member.setText(getmenber(violation.getTshareUserViolation().getStatus()));
                text_car_name.setText(violation.getCarInfo().getCarBrand());
                // Only the car's first tag is shown.
                text_car_useful.setText(violation.getCarInfo().getTagList()[0]);
                text_car_type.setText(violation.getCarInfo().getCarGroupName());
                Glide.with(this).load(AppUtils.gainImgUrl(violation.getCarInfo().getCarPic())).into(img_car);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("这","有数据没有");
        }
    }

    /**
     * Maps the status code to a label: 0 gives unknown, 1 gives platform, and anything else gives
     * personal. A null status throws in equals, and setData's catch handles that.
     */
    private String getmenber(String status){
        String mean_string = "";
        if(status.equals("0")){
            mean_string = "未知";
        }else if(status.equals("1")){
            mean_string = "平台";
        }else {
            mean_string = "个人";
        }
        return mean_string;
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

}
