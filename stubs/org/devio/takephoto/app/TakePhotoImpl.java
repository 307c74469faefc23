// Stand-in for TakePhoto 4.x (not served by Maven): only the members PCN calls.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * There is no camera here: a capture ends in takeFail. A gallery pick asks the device's gallery
 * app (ACTION_PICK for an image) and hands the file it returns to takeSuccess, uncompressed; with
 * no gallery app it ends in takeFail.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 1005;
    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        listener.takeFail(TResult.of(null), "没有可用的相机");
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // The crop options are ignored, unlike TakePhoto, which crops the captured image before
        // reporting it.
        onPickFromCapture(outPutUri);
    }

    @Override
    public void onPickFromGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        Activity host = fragment != null ? fragment.getActivity() : activity;
        if (pick.resolveActivity(host.getPackageManager()) == null) {
            listener.takeFail(TResult.of(null), "没有可用的相册");
        } else if (fragment != null) {
            fragment.startActivityForResult(pick, PICK_FROM_GALLERY);
        } else {
            activity.startActivityForResult(pick, PICK_FROM_GALLERY);
        }
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        // The output Uri and crop options are ignored here, unlike TakePhoto, which crops the
        // picked image into outPutUri.
        onPickFromGallery();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            listener.takeCancel();
        } else if ("file".equals(data.getData().getScheme())) {
            listener.takeSuccess(TResult.of(new TImage(data.getData().getPath())));
        } else {
            listener.takeFail(TResult.of(null), "无法读取所选图片");
        }
    }
}
