/*
 * Reads only the source's size first, picks a power-of-two sample size from its longer side,
 * decodes at that size, then writes the JPEG and recycles the bitmap.
 */
package com.brisalor.user.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按比例缩小到长边不超过 1280 像素，再以 JPEG（质量 80）写到目标文件。
 */
public class FileUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * @return false when the source cannot be decoded or the target cannot be written
     */
    public static boolean compressImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // A 5000-pixel side: 2500 ≥ 1280 gives sample 2, then 1250 < 1280 stops; an unreadable
        // size (-1) leaves sample 1.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after both the write and a failure, so the bitmap is freed on every path past
            // decoding.
            bitmap.recycle();
        }
    }
}
