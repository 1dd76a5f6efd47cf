/*
 * Shows a bottom-anchored dialog with a return address and a cross-store return fee. Everything is
 * built in the constructor, so the setters can be chained in any order before show(). Both buttons
 * run the caller's listener first and then dismiss the dialog.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisalor.user.R;
import com.soldebex.app.user.bean.MarkerInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class EndAddressDialog {

    private AppCompatTextView text_address;
    private AppCompatTextView text_return;
    private AppCompatTextView text_set_address;
    private Dialog dialog;
    private Context context;

    public EndAddressDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_end_address, null);

        text_address = view.findViewById(R.id.text_address);
        LinearLayout lay_bg = view.findViewById(R.id.lay_bg_end);
        text_return = view.findViewById(R.id.text_cancel_y);
        text_set_address = view.findViewById(R.id.text_ok);

        // 获取屏幕宽、高用
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // If there is no WindowManager, the metrics keep their defaults when the 95% width is
        // computed below; a 1080 px wide screen gives 1026 px.
        DisplayMetrics display = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(display);
        }

        // 调整dialog背景大小
        lay_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.widthPixels * 0.95),
                ViewGroup.LayoutParams.WRAP_CONTENT));


        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Gravity.BOTTOM makes the dialog sit at the bottom edge of the screen instead of in the
        // centre.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public EndAddressDialog setAddress(String address) {
        text_address.setText(address);
        return this;
    }


    public EndAddressDialog setCancel(final View.OnClickListener listener) {

        text_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null; it runs before dismiss, so the dialog is still
                // showing while it executes.
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public EndAddressDialog setOk(final View.OnClickListener listener) {

        text_set_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }


    public void show() {
        dialog.show();
    }


    /**
     * Writes the fee onto the same view that setCancel makes clickable. A missing back money
     * counts as 0.0. When nowSName equals the marker's store name, the fee is shown as 0.0
     * whatever the amount; otherwise it is rounded half-up to 2 places, e.g. 12.5 shows as 12.50元.
     * nowSName must not be null.
     */
    public EndAddressDialog setBackMoney(MarkerInfo markerInfo, String nowSName) {
        double backMoney;
        if (markerInfo.getBackMoney() == null) {
            backMoney = 0.0;
        } else {
            backMoney = markerInfo.getBackMoney().doubleValue();
        }

        if (nowSName.equals(markerInfo.getStoreName())) {
            text_return.setText("异地还车费: 0.0元");
        } else {
            text_return.setText("异地还车费: " + new BigDecimal(backMoney).setScale(2, RoundingMode.HALF_UP) + "元");
        }

        return this;
    }
}
