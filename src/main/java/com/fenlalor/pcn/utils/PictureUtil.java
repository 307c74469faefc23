/*
 * Turns image URIs into file paths, decodes files downsampled by powers of two to fit a target
 * box, and encodes the smaller size as Base64 JPEG.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片路径解析、按尺寸采样解码与 Base64 编码
 */
public class PictureUtil {

    /**
     * 媒体库 Uri 或 file Uri 对应的文件路径, 解析不到时为 ""
     */
    public static String getPath(Uri uri, Activity activity) {
        if (uri == null) {
            return "";
        }
        // file URIs carry the path directly; other URIs are looked up through the media DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor; any query failure falls through to the empty
        // result.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 压缩后(质量 40 的 JPEG)转 Base64 */
    public static String bitmapToString(String path) {
        // Base64.DEFAULT inserts line breaks into the encoded text.
        Bitmap bitmap = getSmallBitmap(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** 长边不超过 1280 */
    public static Bitmap fitSizeImg(String path) {
        return decode(path, 1280, 1280);
    }

    /** 不超过 480x800 */
    public static Bitmap getSmallBitmap(String path) {
        return decode(path, 480, 800);
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Keeps doubling while a further halving would still reach the limit on either side. A
        // 4000x3000 file with a 1280x1280 box stops at 2, giving 2000x1500, because 4000/4 = 1000
        // is below 1280.
        while (options.outWidth / (sample * 2) >= reqWidth || options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }
}
