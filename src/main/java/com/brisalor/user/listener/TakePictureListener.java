/*
 * Callback interface that passes a captured picture to its implementer as a Bitmap.
 */
package com.brisalor.user.listener;

import android.graphics.Bitmap;

public interface TakePictureListener {
    void onTakePictuerResult(Bitmap bitmap);
}
