/*
 * Scans a QR code from the live camera preview, or decodes one from an image the user picks, and
 * hands the text on. Both paths end in scanQRCodeResult. Empty text shows a one-button notice
 * dialog and keeps the scanner open. Text containing _appcas=1 opens WebViewActivity as a single
 * sign-on page. Any other text is returned to the caller under qr_scan_result. The isOpen flag
 * mirrors the flashlight so back navigation and onStop can switch it off and reset its icon, and
 * the camera runs only between onStart and onStop.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.view.dialog.NotCertificationDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 二维码扫描识别
 * 结果通过 qr_scan_result 返回
 */
public class QrcodeScanActivity extends BaseActivity implements
        QRCodeView.Delegate,
        NotCertificationDialog.DialogBtnClickListener {

    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.lamplightLayout)
    RelativeLayout lamplightLayout;
    @BindView(R.id.photoLayout)
    RelativeLayout photoLayout;
    @BindView(R.id.bottomFunctionLayout)
    LinearLayout bottomFunctionLayout;
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * Request code for the image picker opened in toPhoto; onActivityResult acts only on this
     * code.
     */
    private static final int GET_PIC_CODE = 1001;

    /**
     * True while the flashlight is on. It must change together with the ZXingView flashlight call
     * and lightStyle so the icon and torch stay in step.
     */
    private boolean isOpen = false;
    /**
     * Read from the launching intent's isToWeb extra and defaults to false when the extra is
     * absent.
     */
    private boolean isToWeb = false;

    private RxPermissions mRxPermissions;
    private NotCertificationDialog mDialog;
    private ProgressDialog mProgress;
    private Bitmap scanBitmap;

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        // Routes scan success, ambient brightness and camera-error callbacks to this activity.
        mZXingView.setDelegate(this);
    }

    @Override
    public void initData() {
        mRxPermissions = new RxPermissions(this);
        isToWeb = getIntent().getBooleanExtra("isToWeb", false);
        // The notice for unrecognized codes is built once here and shown again by scanQRCodeResult
        // for each empty result.
        mDialog = new NotCertificationDialog();
        mDialog.setBtnNum(1);
        mDialog.setMargin(53);
        mDialog.setImgRes(R.mipmap.icon_note_02);
        mDialog.setContent(getString(R.string.str_qrcode_unidentification));
        mDialog.setOneText(getString(R.string.str_confirm));
        mDialog.setOnDialogListener(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_qrcode_scan;
    }

    private void initTopBar() {
        // Switches the flashlight off first if it is on, then closes the screen without setting a
        // result.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    mZXingView.closeFlashlight();
                }
                finish();
            }
        });
        mTopBar.setTitle(getString(R.string.str_scan_it));
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Trimming makes a result of only spaces count as empty in scanQRCodeResult.
        scanQRCodeResult(result.trim());
    }

    /**
     * Common end point for live scans and decoded images. A null or empty result only shows the
     * dialog. Otherwise the device vibrates, the code is either opened as a web page or returned
     * with RESULT_OK, and the activity finishes.
     */
    private void scanQRCodeResult(String result) {
        LogUtils.dTag("onScanQRCodeSuccess==", "result = " + result);
        if (TextUtils.isEmpty(result)) {
            // Rebuilds the dialog with the same settings as initData if the field is empty, then
            // shows it; otherwise the existing dialog is shown again.
            if (ObjectUtils.isEmpty(mDialog)) {
                mDialog = new NotCertificationDialog();
                mDialog.setBtnNum(1);
                mDialog.setMargin(53);
                mDialog.setImgRes(R.mipmap.icon_note_02);
                mDialog.setContent(getString(R.string.str_qrcode_unidentification));
                mDialog.setOneText(getString(R.string.str_confirm));
                mDialog.setOnDialogListener(this);
                mDialog.show(getSupportFragmentManager());
            } else {
                mDialog.show(getSupportFragmentManager());
            }
        } else {
            vibrate();
            // A code containing _appcas=1 is opened in WebViewActivity instead of being returned.
            // HTML entities in it are decoded first, so &amp; becomes &.
            if (result.contains("_appcas=1")) {
                //单点登录二维码
                String url = Html.fromHtml(result).toString();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("intent_type", "intent_type_cas");
                WebViewActivity.actionStart(this, bundle);
            } else {
                // Both branches return the text under qr_scan_result with RESULT_OK.
                if (isToWeb) {
                    Intent intent = new Intent();
                    intent.putExtra("qr_scan_result", result);
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("qr_scan_result", result);
                    setResult(RESULT_OK, intent);
                }
            }
            // Finishing here covers both outcomes, so a recognized code never leaves the scanner
            // open.
            finish();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration as feedback that a code was recognized.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        LogUtils.dTag("onCameraAmbientBrightnessChanged==1111==", "isDark " + isDark);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.dTag("onScanQRCodeOpenCameraError==1111==", "onScanQRCodeOpenCameraError ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_PIC_CODE:
                    try {
                        Uri imguri = data.getData();
                        InputStream in = getContentResolver().openInputStream(imguri);
                        // The picked image is decoded to a bitmap on the main thread; only the QR
                        // decoding below runs in the background.
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        try {
                            // A failure to close is ignored because the bitmap has already been
                            // read from the stream.
                            in.close();
                        } catch (IOException ignored) {
                        }
                        // QR decoding runs off the UI thread. onPostExecute brings the text back
                        // on the UI thread, where scanQRCodeResult can show the dialog or finish.
                        new AsyncTask<Void, Void, String>() {
                            @Override
                            protected String doInBackground(Void... params) {
                                return QRCodeDecoder.syncDecodeQRCode(bitmap);
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                scanQRCodeResult(result);
                            }
                        }.execute();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // An image that cannot be opened is reported like an unrecognized code by
                        // passing an empty string.
                        scanQRCodeResult("");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        // Preview and recognition restart each time the screen becomes visible, because onStop
        // stops the camera.
        super.onStart();
        // 打开后置摄像头开始预览
        mZXingView.startCamera();
        // 显示扫描框，并开始识别
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The light and its icon are reset before the camera stops, so isOpen is false when the
        // screen returns.
        if (isOpen) {
            mZXingView.closeFlashlight();
            isOpen = false;
            lightStyle(false);
        }
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner view after the activity's own teardown.
        mZXingView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the flashlight is switched off if it was
        // on.
        super.onBackPressed();
        if (isOpen) {    //判断闪光灯的状态
            mZXingView.closeFlashlight();
        }
    }

    @Override
    public Model createModel() {
        // This screen uses no MVP model, presenter or view, so all three factories return null.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.lamplightLayout, R.id.photoLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lamplightLayout:
                // Each tap flips the state. Off to on shows the lit icon and opens the torch; on
                // to off reverses both.
                if (!isOpen) {
                    lightStyle(true);
                    mZXingView.openFlashlight();
                    isOpen = true;
                } else {
                    lightStyle(false);
                    mZXingView.closeFlashlight();
                    isOpen = false;
                }
                break;
            case R.id.photoLayout:
                //需要先检测权限
                toPhoto();
                break;
        }
    }

    private void lightStyle(boolean isOn) {
        Drawable drawableTop;
        if (isOn) {
            drawableTop = getResources().getDrawable(R.mipmap.icon_scan_light);
        } else {
            drawableTop = getResources().getDrawable(R.mipmap.icon_scan_01);
        }
        // setCompoundDrawables uses the drawable's bounds, so the icon is sized to its minimum
        // width and height before it is placed above the text.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        tv_light.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * Requests read-storage access through RxPermissions. Once it is granted, it opens a system
     * picker for any image type, and the result returns to onActivityResult under GET_PIC_CODE. A
     * denial does nothing, and an error in the permission stream shows a short notice.
     */
    public void toPhoto() {
        //读取sd卡权限
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, GET_PIC_CODE);
                    }
                }, throwable -> {
                    ToastUtils.showShort(getString(R.string.permission_storage));
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11004 is handled. A granted first result retries toPhoto; anything
        // else shows a long notice.
        if (requestCode == 11004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toPhoto();
            } else {
                Toast.makeText(this, getString(R.string.permission_storage), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Either dialog button only dismisses the dialog and leaves the scanner screen open.
     */
    @Override
    public void onPositiveClick() {
        mDialog.dismiss();
    }

    @Override
    public void onNegativeClick() {
        mDialog.dismiss();
    }
}
