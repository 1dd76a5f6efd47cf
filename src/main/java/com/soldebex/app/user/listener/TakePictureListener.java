/*
 * Callback that receives the bitmap produced when a picture is taken.
 */
package com.soldebex.app.user.listener;

import android.graphics.Bitmap;

/**
 * 拍照回调
 */
public interface TakePictureListener {
    
    void onTakePictuerResult(Bitmap bimp);
}
