// Stand-in for BGAQRCode-Android (not served by Maven): only the members PCN calls; QR work by com.google.zxing:core.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/** Scanner view without a camera: preview, spotting and flashlight do nothing; decodeQRCode reads a picture file. */
public abstract class QRCodeView extends FrameLayout {
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        delegate = null;
    }

    /** Decodes the picture at path and reports the text, or null when none is found, on the main thread. */
    public void decodeQRCode(String picturePath) {
        final String result = QRCodeDecoder.syncDecodeQRCode(picturePath);
        post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
