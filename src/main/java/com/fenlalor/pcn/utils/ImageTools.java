/*
 * Scales a bitmap to an exact size with filtering; each side is clamped to at least 1 because
 * createScaledBitmap rejects sizes that are not positive.
 */
package com.fenlalor.pcn.utils;

import android.graphics.Bitmap;

public class ImageTools {

    /** 缩放到 width x height */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }
}
