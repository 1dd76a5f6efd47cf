package com.soldebex.app.user.activity.intercity.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.soldebex.app.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a wheel of thank-fee amounts (whole yuan, from R.array.inter_thx_prices);
 * ok hands the listener a view whose tag is the chosen amount as an Integer.
 */
public class SelectThxPriceDialog {

    private DisplayMetrics displayMetrics;
    private Dialog dialog;
    private WheelView wheel;
    private View btn_ok;
    private Context context;
    private int[] prices;

    public SelectThxPriceDialog(Context context) {
        this.context = context;
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    public SelectThxPriceDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inter_select_wheel, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (dialog.getWindow() != null)
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout lay_bg_base = view.findViewById(R.id.lay_bg_base);
        lay_bg_base.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
        ((AppCompatTextView) view.findViewById(R.id.tv_wheel_title)).setText("感谢费");
        prices = context.getResources().getIntArray(R.array.inter_thx_prices);
        List<String> labels = new ArrayList<>();
        for (int price : prices) {
            labels.add(price == 0 ? "不加感谢费" : price + "元");
        }
        wheel = view.findViewById(R.id.wheel_select);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(labels));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok = view.findViewById(R.id.btn_ok);
        return this;
    }

    /**
     * Requires build(). The dialog closes after the listener returns.
     */
    public void ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(prices[wheel.getCurrentItem()]);
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        if (dialog != null && context != null)
            dialog.show();
    }
}
