/*
 * Shows a QR code for a URL passed in through the launching intent, and lets the user save it to
 * external storage. actionStart puts the URL in the extras, and initData reads it back. initView
 * encodes the URL on an I/O thread, caches the bitmap in mQrCodeBitmap and shows it once encoding
 * succeeds. The save button asks for storage-write permission, writes that cached bitmap as JPEG,
 * adds it to the media store and broadcasts a scan of the written file.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 用户 - 邀请码
 */
public class InviteQrCodeActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar    mTopBar;
    @BindView(R.id.iv_code)
    ImageView     ivCode;

    /**
     * Extras key shared by actionStart and initData.
     */
    private static final String CODE_URL = "qrCodeUrl";
    private              String mCodeUrl;

    private RxPermissions mRxPermissions;

    /**
     * Launching through this method puts the URL under CODE_URL, the key initData reads.
     */
    public static void actionStart(Context context,
                                   String qrCodeUrl) {
        Intent intent = new Intent(context,
                InviteQrCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CODE_URL,
                qrCodeUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Bundle bundle;
        Intent intent = getIntent();
        // If the intent carries no extras, mCodeUrl stays null.
        if (!ObjectUtils.isEmpty(bundle = intent.getExtras()))
            mCodeUrl = bundle.getString(CODE_URL);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Created here so it exists before any tap on the save view reaches onClick.
        mRxPermissions = new RxPermissions(this);

        mTopBar.setTitle(getString(R.string.p_custom_invite_my_qrCode));
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01,
                R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //异步加载
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Nullable
            @Override
            public Bitmap doInBackground() throws Throwable {
                // Encoding runs on ThreadUtils' I/O pool, keeping it off the main thread.
                // onSuccess is delivered on the main thread, where setting the image is allowed.
                return generateQrCode();
            }

            @Override
            public void onSuccess(@Nullable Bitmap result) {
                // A null result leaves the image view as it was.
                if (result != null)
                    ivCode.setImageBitmap(result);
            }
        });
    }

    /**
     * Written on the background thread by generateQrCode and read later by the save handler. It
     * stays null until encoding has finished.
     */
    private Bitmap mQrCodeBitmap;

    private Bitmap generateQrCode() {
        // The side length is 200 dp converted to pixels for this device, for example 600 px at a
        // density of 3.0.
        mQrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(mCodeUrl,
                BGAQRCodeUtil.dp2px(this,
                        200));
        return mQrCodeBitmap;
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_save)
    public void onClick() {
        // The result arrives as one boolean. A denial skips the whole block and shows no message.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //生成文件对象
                        String filePath = Environment.getExternalStorageDirectory() + "/temp/invite_qr";
                        File   file     = new File(filePath);
                        // If writing fails, the method returns before the toast, the media-store
                        // insert and the scan broadcast.
                        if (!ImageUtils.save(mQrCodeBitmap,
                                filePath,
                                Bitmap.CompressFormat.JPEG))
                            return;
                        ToastUtils.showShort(getResources().getString(R.string.str_save_success));
                        // insertImage stores its own copy of the bitmap in the gallery under the
                        // title invite_qr, separate from the file written above.
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                mQrCodeBitmap,
                                "invite_qr",
                                null);
                        //设置扫描对象
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The scan request points at the file just written so the media scanner
                        // indexes it.
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                    }
                });
    }

    /**
     * This screen has no model, presenter or view layer, so all three factories return null.
     */
    @Override
    public Model createModel() {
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

    @Override
    public int getContentView() {
        return R.layout.activity_my_invite_code;
    }
}
