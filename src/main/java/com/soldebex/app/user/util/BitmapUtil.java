package com.soldebex.app.user.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap scaling, compression for upload, and decoding from Base64.
 */
public class BitmapUtil {

    /**
     * Longest side, in pixels, of an image compressed for upload.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Multiplies both sides by the factors, e.g. 0.5f and 0.5f turn 800x600 into 400x300. No
     * filtering is applied, and a null source gives null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float scaleWidth, float scaleHeight) {
        if (origin == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
    }

    /**
     * Writes a JPEG copy of the image, its longest side at most MAX_SIDE, to a temporary file (in
     * the app's cache folder on the device) and returns that file's path; an image that cannot be
     * read or written gives back the original path.
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample until the longest side fits, e.g. 4000x3000 gives 4000, then 2000,
        // then 1000 at sample 4. A file that cannot be read leaves the size at -1, so the sample
        // stays 1 and the next decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        try {
            File out = File.createTempFile("compress_", ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            }
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            // Freed whether the write succeeds or fails; the returned file no longer needs the
            // bitmap.
            bitmap.recycle();
        }
    }

    /**
     * Decodes Base64 image data, with or without a "data:image/...;base64," prefix; null when it
     * is no image.
     */
    public static Bitmap base64toBitmap(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        int comma = base64Data.indexOf("base64,");
        String data = comma >= 0 ? base64Data.substring(comma + "base64,".length()) : base64Data;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
