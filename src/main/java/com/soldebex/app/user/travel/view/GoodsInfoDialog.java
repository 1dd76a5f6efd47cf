/*
 * Bottom dialog showing the start and end contacts and the goods' name, weight and volume.
 * getContentView inflates the layout and caches its views. setData stores the values and fills
 * those views, masking phone numbers. Taps on either call icon send the full stored number to the
 * Callback. setData needs getContentView to have run, and a callback must be set before a call
 * icon is tapped.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;

/**
 * <p>
 * Description 货物信息弹窗类
 */
public class GoodsInfoDialog extends CustomDialogBottom implements View.OnClickListener {

    /**
     * Filled by getContentView; null until then.
     */
    AppCompatTextView contact_start;
    AppCompatTextView number_start;
    View call_start;
    View call_end;
    AppCompatTextView contact_end;
    AppCompatTextView number_end;

    AppCompatTextView tv_goods_name;
    AppCompatTextView inter_tv_package_weight_value;
    AppCompatTextView inter_tv_package_volume_value;

    /**
     * The full numbers kept for calling while the views show masked ones.
     */
    private String startPhone;
    private String endPhone;
    private boolean isInstead;
    /**
     * onClick uses this without a null check.
     */
    private Callback callback;
    private String startName;
    private String endName;
    private String goodsName;
    private String goodsWeight;
    private String goodsVolume;


    public GoodsInfoDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public GoodsInfoDialog(Context context) {
        super(context);
    }

    public GoodsInfoDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsInfoDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void clickSure() {

    }

    @Override
    protected View getContentView(ViewGroup rv_custom_bottom_content) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_goodsinfo, null);
        hideBottomCancel();
        contact_start = (AppCompatTextView) view.findViewById(R.id.contact_start);
        number_start = (AppCompatTextView) view.findViewById(R.id.number_start);
        call_start = view.findViewById(R.id.call_start);
        call_end = view.findViewById(R.id.call_end);
        contact_end = (AppCompatTextView) view.findViewById(R.id.contact_end);
        number_end = (AppCompatTextView) view.findViewById(R.id.number_end);
        tv_goods_name = (AppCompatTextView) view.findViewById(R.id.tv_goods_name);
        inter_tv_package_weight_value = (AppCompatTextView) view.findViewById(R.id.inter_tv_package_weight_value);
        inter_tv_package_volume_value = (AppCompatTextView) view.findViewById(R.id.inter_tv_package_volume_value);
        // Only the two call icons get this dialog as click listener.
        call_start.setOnClickListener(this);
        call_end.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.call_start) {
            // isEnd is false for the start contact and true for the end contact; isInstead is
            // passed on as setData stored it.
            callback.callHasDialog(startPhone, false, isInstead);
        } else if (v.getId() == R.id.call_end) {
            callback.callHasDialog(endPhone, true, isInstead);

        }


    }

    public interface Callback {

        void callHasDialog(String no, boolean isEnd, boolean isInstead);

    }

    public GoodsInfoDialog setData(String startName, String startPhone, String endName, String endPhone, String goodsName, String goodsWeight, String goodsVolume, boolean isInstead) {
        this.isInstead = isInstead;
        this.startName = startName;
        this.startPhone = startPhone;
        this.endName = endName;
        this.endPhone = endPhone;
        this.goodsName = goodsName;
        this.goodsWeight = goodsWeight;
        this.goodsVolume = goodsVolume;

        // Writes straight into the cached views, so getContentView must have run first.
        tv_goods_name.setText(goodsName);

        contact_start.setText(startName);
        contact_end.setText(endName);
        // An empty number leaves whatever text the view already had.
        if (!TextUtils.isEmpty(startPhone))
            number_start.setText(getPhoneShow(startPhone));

        if (!TextUtils.isEmpty(endPhone))
            number_end.setText(getPhoneShow(endPhone));

        // Empty values and the literal text null are skipped, leaving the view's existing text.
        if (!(TextUtils.isEmpty(goodsVolume) || "null".equals(goodsVolume))) {
            inter_tv_package_volume_value.setText(goodsVolume);
        }
        if (!(TextUtils.isEmpty(goodsWeight) || "null".equals(goodsWeight))) {
            inter_tv_package_weight_value.setText(goodsWeight);
        }
        return this;
    }

    /**
     * Shows the first 3 and last 4 characters with four stars between them, e.g. 13812345678
     * becomes 138****5678. A number shorter than 4 characters is shown as it is. With 4 to 6
     * characters the two parts overlap.
     */
    private String getPhoneShow(String startPhone) {


        if (startPhone.length() < 4) {
            return startPhone;
        }
        // With 4 to 6 characters, e.g. 12345, the result repeats digits: 123****2345.
        return startPhone.substring(0, 3).concat("****").concat(startPhone.substring(startPhone.length() - 4, startPhone.length()));
    }
}
