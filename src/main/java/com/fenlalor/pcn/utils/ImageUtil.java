/*
 * Saves a Bitmap as a JPEG on external storage and adds it to the system gallery. Both methods
 * write the file first, and if that fails they print the stack trace and return. After a
 * successful write they insert the image into MediaStore, broadcast a media-scan request for the
 * file and show a success toast.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    // 保存到sdcard
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        String fileName = null;
        String bmpName = picName + ".jpg";
        // The target folder is DCIM/Camera under the external storage root. picName plus ".jpg" is
        // the file name, so an earlier save under the same name is overwritten.
        String filePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(filePath, bmpName);
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            // 保存为jpg
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the method returns before the gallery steps and shows no toast;
            // the finally block still closes the stream.
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // insertImage above is given the bitmap itself, with the file path as its title; the scan
        // broadcast then points the gallery at the file written earlier.
        Uri deleteUri = Uri.fromFile(file);
        intent.setData(deleteUri);
        context.sendBroadcast(intent);

        ToastUtils.showShort("图片保存成功");
    }

    //保存至系统相册
    public static void saveToSystemGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        File appDir = new File(
                Environment.getExternalStorageDirectory(), "pcn");
        if (!appDir.exists()) {
            // The files go to a "pcn" folder at the external storage root, which is created if it
            // is missing.
            appDir.mkdir();
        }
        // The current time in milliseconds names the file, so saves made at different milliseconds
        // never overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Here the quality is 100, against 90 in saveBmp2Gallery.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // Here the gallery entry is made from the saved file's path. If the file is not found,
            // the error is only printed, and the broadcast and toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showShort("图片保存成功");
    }
}
