/*
 * Shows a driver card dialog with a photo, name, age and score, and closes it after five seconds
 * unless the user taps the button first. builder inflates the layout and binds the fields, so it
 * must run before setData or show. show starts a one-second timer that counts down on the button
 * label, and dismiss stops both the dialog and the timer.
 */
package com.soldebex.app.user.travel.view;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.view.MyCircleImageView;

import java.util.concurrent.atomic.AtomicInteger;

public class ChauffeurDialog extends NormalDialog {

    @BindView(R.id.img_driver_chauffeur_head)
    MyCircleImageView img_driver_chauffeur_head;
    @BindView(R.id.dialog_chauffeur_driver_name)
    AppCompatTextView dialog_chauffeur_driver_name;
    @BindView(R.id.dialog_chauffeur_driver_age)
    AppCompatTextView dialog_chauffeur_driver_age;
    @BindView(R.id.dialog_tv_chauffeur_star)
    AppCompatTextView dialog_tv_chauffeur_star;
    @BindView(R.id.dialog_chauffeur_next)
    AppCompatTextView dialog_chauffeur_next;
    //5s自取消
    private final int MAX_SECOND = 5;
    /**
     * Created anew on each show, and cancelled in dismiss so no tick runs after the dialog is
     * closed.
     */
    private RxTimerUtil rxTimerUtil;

    public ChauffeurDialog(Activity context) {
        super(context);
    }

    public ChauffeurDialog builder(){
        super.builder(false, R.layout.dialog_chauffeur_driver);
        // The bind needs the view that super.builder has just inflated, so these two steps keep
        // this order.
        ButterKnife.bind(this,view);
        return this;
    }

    public ChauffeurDialog setData(String imgUrl,String name,String age,String addStar){
        ((RequestBuilder) Glide.with(LocationApplication.getContext())
                .load(AppUtils.gainImgUrl(imgUrl))
                .error(R.mipmap.driver_head)).into(img_driver_chauffeur_head);
        dialog_chauffeur_driver_name.setText(name);
        dialog_chauffeur_driver_age.setText(age);
        // The score is shown with the suffix "分" appended, so "4.9" reads "4.9分".
        dialog_tv_chauffeur_star.setText(addStar+"分");
        return this;
    }

    public ChauffeurDialog show(){
        dialog.show();
        dialog_chauffeur_next.setText("知道了（"+MAX_SECOND+"s）");
        rxTimerUtil = new RxTimerUtil();
        // Counts the timer ticks for this showing only, starting from zero.
        AtomicInteger integer = new AtomicInteger();
        // The first tick comes one second after showing and the rest follow every second. Ticks 1
        // to 4 set the label to 4s down to 1s, and tick 5 closes the dialog.
        rxTimerUtil.interval(1000L, 1000L, tick -> {
            integer.addAndGet(1);
            if (integer.get() == MAX_SECOND) {
                dismiss();
            } else {
                dialog_chauffeur_next.setText("知道了（"+(MAX_SECOND - integer.get())+"s）");
            }
        });
        return this;
    }

    @OnClick(R.id.dialog_chauffeur_next)
    public void clickView(View v) {
        if(v.getId()==R.id.dialog_chauffeur_next){
            dismiss();
        }
    }

    /**
     * Used both by the button and by the countdown; it cancels the timer only if show has created
     * one.
     */
    public void dismiss() {
        dialog.dismiss();
        if (null != rxTimerUtil) {
            rxTimerUtil.cancel();
        }
    }
}
