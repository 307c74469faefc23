/*
 * Serves a web page's file chooser. promptDialog offers the camera or the gallery, and cancelling
 * or dismissing the dialog answers any pending chooser callback with null. The callbacks and the
 * camera output path are public static fields, so code outside this class can reach them after the
 * activity result and deliver the chosen image.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;

/**
 * 网页选择图片：弹框选拍照(请求码 272)或相册(273), 结果由调用界面的 onActivityResult 交给网页回调
 */
public class PickPhotoUtil {

    /**
     * Two callback shapes, an array of URIs and a single URI; cancelCallback answers whichever one
     * is set.
     */
    public static ValueCallback<Uri[]> mFilePathCallback;
    public static ValueCallback<Uri> mFilePathCallback4;
    public static String photoPath;

    private final Activity activity;
    private AlertDialog dialog;

    public PickPhotoUtil(Activity activity) {
        this.activity = activity;
    }

    public void promptDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (d, which) -> {
                    if (which == 0) {
                        takePhoto();
                    } else {
                        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 273);
                    }
                })
                .setNegativeButton("取消", (d, which) -> cancelCallback())
                .setOnCancelListener(d -> cancelCallback())
                .show();
    }

    public void dismissDialog() {
        // Checking isShowing avoids dismissing a dialog that is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void takePhoto() {
        File file = new File(activity.getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // Stored statically so the file the camera writes can be found once the result returns.
        photoPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared with this package name plus
        // ".FileProvider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 272);
    }

    private static void cancelCallback() {
        if (mFilePathCallback != null) {
            // Each pending callback is answered once with null and then dropped, so it is never
            // answered twice.
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mFilePathCallback4 != null) {
            mFilePathCallback4.onReceiveValue(null);
            mFilePathCallback4 = null;
        }
    }
}
