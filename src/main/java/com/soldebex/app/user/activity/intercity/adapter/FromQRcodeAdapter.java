/*
 * Lists the labelled fields read after a QR scan, one field per row. Each row shows a name and
 * either a text value or an image. setData picks the form from the bean's type string and shows
 * either tv_value or the ln container, hiding the other.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.bean.ShowInfoItemsBean;
import com.soldebex.app.user.util.AppUtils;

import java.util.List;

/**
 * 扫码后展示的信息
 */

public class FromQRcodeAdapter extends BaseRecyclerAdapter<ShowInfoItemsBean> {
    public FromQRcodeAdapter(List<ShowInfoItemsBean> data, Context context) {
        super(data, context);
    }

    @Override
    public BaseHolder<ShowInfoItemsBean> getHolder(View v, int viewType) {
        return new MyHolder(v, context);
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
        public void setData(ShowInfoItemsBean bean, int position) {
            //字段类型（文本、图片）
            String type = bean.getType();
            //key
            String name = bean.getName();
            //value
            String value = bean.getValue();
            tv_key.setText(name);
            // Any type string containing "0" is shown as text, and every other type loads value as
            // an image; a null type throws here.
            if (type.contains("0")) {
                // Both views are set in each branch because holders are recycled and may still
                // show the other form.
                tv_value.setVisibility(View.VISIBLE);
                ln.setVisibility(View.GONE);
                tv_value.setText(value);
            } else {
                tv_value.setVisibility(View.GONE);
                ln.setVisibility(View.VISIBLE);
                // value is passed through AppUtils.gainImgUrl before loading, and if Glide fails
                // the ic_intercity_user drawable is shown instead.
                Glide.with(context).load(AppUtils.gainImgUrl(value)).error(R.drawable.ic_intercity_user).into(img_header);
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qrcode_after_scan;
    }
}
