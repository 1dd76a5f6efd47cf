/*
 * Lists the name and value pairs shown after a QR scan. Each row shows the item's name as a key.
 * The value is shown either as text or as an image loaded with Glide, depending on the item's type
 * string. Only one of the two value views is visible at a time.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.intercity.bean.ShowInfoItemsBean;
import com.brisalor.user.util.AppUtils;

import java.util.List;

public class FromQRcodeAdapter extends BaseRecyclerAdapter<ShowInfoItemsBean> {

    public FromQRcodeAdapter(List<ShowInfoItemsBean> mInfos, Context context) {
        super(mInfos, context);
    }

    @Override
    public BaseHolder<ShowInfoItemsBean> getHolder(View v, int viewType) {
        return new MyHolder(v, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qrcode_after_scan;
    }

    public class MyHolder extends BaseHolder<ShowInfoItemsBean> {
        @BindView(R.id.tv_key)
        AppCompatTextView tv_key;
        @BindView(R.id.tv_value)
        AppCompatTextView tv_value;
        @BindView(R.id.img_header)
        ImageView img_header;
        @BindView(R.id.ln)
        LinearLayout ln;

        public MyHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(ShowInfoItemsBean data, int position) {
            String type = data.getType();
            String name = data.getName();
            String value = data.getValue();
            tv_key.setText(name);
            // type containing "0" is plain text, otherwise the value is an image
            if (type.contains("0")) {
                // Both views get their visibility set in each branch, because a reused holder may
                // have shown the other kind of value last.
                tv_value.setVisibility(View.VISIBLE);
                ln.setVisibility(View.GONE);
                tv_value.setText(value);
            } else {
                tv_value.setVisibility(View.GONE);
                ln.setVisibility(View.VISIBLE);
                // The URL is built from value by AppUtils.gainImgUrl. If loading fails,
                // ic_intercity_user is shown instead.
                Glide.with(context).load(AppUtils.gainImgUrl(value)).error(R.drawable.ic_intercity_user).into(img_header);
            }
        }
    }
}
