/*
 * Glide transformation that center-crops an image to the requested size and then rounds its
 * corners by a pixel radius fixed at construction. The radius takes part in equals, hashCode and
 * the disk-cache key, so instances built at different screen densities count as different
 * transformations.
 */
package com.fenlalor.pcn.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪后加 4dp 圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.fenlalor.pcn.glide.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 4dp to pixels with rounding: at density 2.75 it gives 11 + 0.5, truncated to
        // 11; at 1.4 it gives 5.6 + 0.5, truncated to 6.
        radius = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means corners are rounded on the final-sized bitmap, so the pixel radius
        // is not scaled afterwards.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
