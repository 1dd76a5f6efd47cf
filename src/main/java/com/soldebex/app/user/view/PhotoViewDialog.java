/*
 * A black full-screen dialog loads the address given to setData into its image view with Glide,
 * and a tap on that view dismisses it. The address is read only in onCreate, so setData must come
 * before the dialog is first shown.
 */
package com.soldebex.app.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldebex.app.user.R;

/**
 * Shows one picture over the whole screen; a tap anywhere closes it.
 */
public class PhotoViewDialog extends Dialog {

    /**
     * Glide is started with this activity rather than the dialog's context, so the load is tied to
     * the activity's lifecycle.
     */
    private final Activity activity;
    private String url;

    public PhotoViewDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
    }

    /** The address of the picture to show. */
    public void setData(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_view);
        Window window = getWindow();
        if (window != null) {
            // Sizes the window to match the parent both ways, so the picture layout covers the
            // whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ImageView photo = findViewById(R.id.photo_view);
        Glide.with(activity).load(url).into(photo);
        photo.setOnClickListener(v -> dismiss());
    }
}
