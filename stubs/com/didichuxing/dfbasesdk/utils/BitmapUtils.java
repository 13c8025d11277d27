package com.didichuxing.dfbasesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Stand-in for the face-check base SDK's bitmap helper, over the platform's Matrix.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap turned clockwise by the angle; the same bitmap for 0.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
