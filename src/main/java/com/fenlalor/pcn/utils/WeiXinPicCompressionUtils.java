/*
 * Shrinks a bitmap to fit a 30 by 30 box while keeping its aspect ratio. The source can be a
 * Bitmap or the bitmap shown in an ImageView; both overloads go through reduce.
 */
package com.fenlalor.pcn.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.math.BigDecimal;

public class WeiXinPicCompressionUtils {
    public static Bitmap getProductBitmap(Bitmap bitmap) {
        return reduce(bitmap, 30, 30, true);
    }

    public static Bitmap getProductBitmap(ImageView bitmap) {
        // The ImageView must hold a BitmapDrawable, otherwise this cast throws.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) bitmap.getDrawable();
        Bitmap bmp = bitmapDrawable.getBitmap();
        return reduce(bmp, 30, 30, true);
    }

    private static Bitmap reduce(Bitmap bmp, int width, int height, boolean isAdjustInSize) {
        // 如果原图尺寸比目标尺寸更小，就没必要进行缩放了。直接返回原图
        if (bmp.getWidth() < width && bmp.getHeight() < height) {
            return bmp;
        }

        // 按照图片长款较大的值进行等比缩放
        float widthScale = new BigDecimal(width).divide(new BigDecimal(bmp.getWidth()), 4, BigDecimal.ROUND_DOWN).floatValue();
        float heightScale = new BigDecimal(height).divide(new BigDecimal(bmp.getHeight()), 4, BigDecimal.ROUND_DOWN).floatValue();
        if (isAdjustInSize) {
            // Taking the smaller scale keeps the aspect ratio: a 300x150 image gives 0.1 and 0.2,
            // so 0.1 is used and the result is 30x15. A 20x100 image is still scaled (0.3, giving
            // 6x30), because the early return needs both sides below the target.
            float realScale = widthScale < heightScale ? widthScale : heightScale;
            widthScale = realScale;
            heightScale = realScale;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }
}
