/*
 * Lets the user pick a thank-you fee from a dialog and reports the choice through Callback. The
 * dialog is built once when the object is created. Its confirm handler reads the chosen price from
 * the clicked view's tag, stores it, and passes a label and a BigDecimal to the callback.
 * addThankFee opens the dialog.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Activity;
import android.view.View;

import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.intercity.view.SelectThxPriceDialog;

import java.math.BigDecimal;

public class ThankFeeUtil {
    private Activity activity;
    private SelectThxPriceDialog selectThxPriceDialog;
    private BigDecimal thxPrice;
    private Callback callBack;

    public ThankFeeUtil(Activity activity, Callback callBack) {
        this.activity = activity;
        this.selectThxPriceDialog = new SelectThxPriceDialog(activity).build();
        this.callBack = callBack;
        this.selectThxPriceDialog.ok(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold an Integer price; any other tag makes this cast
                // throw.
                int price = (int) v.getTag();
                String thxFeeStr = DoubleUtils.toDouble(price) + "元";
                thxPrice = new BigDecimal(price);
                if (callBack != null) {
                    callBack.choiceThankFee(thxFeeStr, thxPrice);
                }
            }
        });
    }

    public interface Callback {
        void choiceThankFee(String feeStr, BigDecimal thankFee);
    }

    public void addThankFee() {
        // Showing a dialog on a finishing activity is skipped.
        if (activity != null && !activity.isFinishing()) {
            selectThxPriceDialog.show();
        }
    }

}
