// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.callkit.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds the corners of a Glide bitmap (radius in dp, 4 by default). */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(Context context) {
        this(4);
    }

    public GlideRoundTransform(int dp) {
        radius = Math.max(1, Math.round(Resources.getSystem().getDisplayMetrics().density * dp));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("io.rong.callkit.util.GlideRoundTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("io.rong.callkit.util.GlideRoundTransform" + radius).hashCode();
    }
}
