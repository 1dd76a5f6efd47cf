/*
 * Full-screen dialog with a transparent background that shows a share poster decoded from Base64
 * and scaled to a fixed fraction of the window width. onCreate sizes the window and binds the
 * views. setShareData therefore needs share_image bound, which happens only once the dialog has
 * been created, for example by show(). The share buttons pass the decoded, unscaled bitmap to a
 * host callback.
 */
package com.soldebex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.BitmapUtil;
import com.soldebex.app.user.util.ToastHelper;

public class ShareDialog extends Dialog {

    private Context context;
    @BindView(R.id.share_image)
    ImageView share_image;

    public ShareDialog(Context context) {
        this(context, R.style.UpdateDialog);
    }


    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
    }


    /**
     * Binds the annotated views to the inflated layout, then gives the window the full screen size
     * and a transparent background; setShareData reads that width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }


    private Bitmap orgBitmap;


    /**
     * A poster decodes only when the data and its Base64 text are present. Otherwise any bitmap
     * from an earlier call is kept, and with none the dialog shows a toast and closes. The
     * displayed width is the window width times the fraction. For example, 1080px gives 592 after
     * truncation, and a 740px-wide poster is scaled by 0.8 in both directions, so the image view
     * matches the scaled size.
     */
    public void setShareData(ShareData shareData) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
         if (shareData != null && !TextUtils.isEmpty(shareData.getPosterBase64())) {
             orgBitmap = BitmapUtil.base64toBitmap(shareData.getPosterBase64());
        }
        if (null == orgBitmap) {
            ToastHelper.showToast("没有海报信息，暂无法分享");
            dismiss();
        } else {
            float widthFraction = 0.54864866f;
            int tempWdith = (int) (params.width * widthFraction);
            float tempScale = tempWdith * 1.0f / orgBitmap.getWidth() ;
            Bitmap showBitmap = AppUtils.scaleBitmap(orgBitmap, tempScale, tempScale);
            share_image.getLayoutParams().width = showBitmap.getWidth();
            share_image.getLayoutParams().height = showBitmap.getHeight();
            share_image.setImageBitmap(showBitmap);
        }


    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Close dismisses; the two share targets receive the original decoded bitmap. callback must be
     * set before those buttons are tapped.
     */
    @OnClick({R.id.ln_weixin, R.id.ln_pengyouquan, R.id.dialog_close})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                this.dismiss();
                break;
            case R.id.ln_pengyouquan:
                callback.shareBitmapToPengyouquan(orgBitmap);
                break;
            case R.id.ln_weixin:
                callback.shareBitampToWeixin(orgBitmap);
                break;
        }
    }

    public interface Callback {

        void shareBitmapToPengyouquan(Bitmap bitmap);

        void shareBitampToWeixin(Bitmap bitmap);
    }
}
