/*
 * Builds a pager of ad images inside a styled Dialog. builder must run before show or dismiss,
 * because both do nothing while the dialog is null. The dismiss listener set in builder is what
 * delivers advDismiss, so closing by the close icon, by an image tap or by the system all end in
 * that callback.
 */
package com.soldebex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.Advertisement;
import com.soldebex.app.user.util.AppUtils;

import java.util.List;

/**
 * 首页广告弹窗：每页一张广告图，点击图片交给 OnclickItemUrl（广告地址、位置、标题）并关闭弹窗；
 * 弹窗无论怎样关闭都会回调 Callback.advDismiss。
 */
public class AdvertisementDialog {

    private final Context context;
    private final Callback callback;
    private Dialog dialog;

    public AdvertisementDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public AdvertisementDialog builder(List<Advertisement> list, OnclickItemUrl onclickItemUrl) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_advertisement, null);
        ViewPager vp_advertisement = view.findViewById(R.id.vp_advertisement);
        // The adapter reads the list passed to builder on every call, so that list must not be
        // null.
        vp_advertisement.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
                // Pages are compared by identity because instantiateItem returns the ImageView
                // itself as the page key.
                return v == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Advertisement ad = list.get(position);
                // A new ImageView is made for each page and removed again in destroyItem, so the
                // pager holds only the pages it keeps alive.
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(AppUtils.gainImgUrl(ad.getPic())).into(image);
                image.setOnClickListener(v -> {
                    // Dismissing here also fires the dismiss listener, so the Callback gets
                    // advDismiss after an image tap as well as after the close icon.
                    dismiss();
                    if (onclickItemUrl != null) {
                        onclickItemUrl.getUrl(ad.getUrl(), position, ad.getTitle());
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        view.findViewById(R.id.iv_advertisement_close).setOnClickListener(v -> dismiss());
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.advDismiss();
        });
        return this;
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dismiss() {
        // The isShowing check means a repeated call does nothing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public interface Callback {
        void advDismiss();
    }

    public interface OnclickItemUrl {
        /**
         * @param url      the ad's page, may be empty
         * @param position the ad's index in the list
         * @param title    the ad's title
         */
        void getUrl(String url, int position, String title);
    }
}
