package com.soldebex.app.user.activity.intercity.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.soldebex.app.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a wheel of thank-fee amounts (whole yuan, from R.array.inter_thx_prices);
 * ok hands the listener a view whose tag is the chosen amount as an Integer.
 */
public class SelectThxPriceDialog extends InterWheelDialog {

    private View btn_ok;
    private int[] prices;

    public SelectThxPriceDialog(Context context) {
        super(context);
    }

    public SelectThxPriceDialog build() {
        btn_ok = buildWheel("感谢费");
        // Labels are built in array order, so the wheel's current item indexes prices directly.
        prices = context.getResources().getIntArray(R.array.inter_thx_prices);
        List<String> labels = new ArrayList<>();
        for (int price : prices) {
            // For example, prices {0, 5} give the labels "不加感谢费" and "5元".
            labels.add(price == 0 ? "不加感谢费" : price + "元");
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(labels));
        return this;
    }

    /**
     * Requires build(). The dialog closes after the listener returns.
     */
    public void ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int is boxed to an Integer tag on the ok button itself, which ThankFeeUtil
                // casts back.
                v.setTag(prices[wheel.getCurrentItem()]);
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }
}
