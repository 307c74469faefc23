/*
 * Shows a dialog that cannot be cancelled while the fingerprint sensor authenticates the user, and
 * reports the outcome through a Fingerprint callback. On Android 6.0 or later, with sensor
 * hardware and enrolled fingers, it creates an AES key in the Android keystore that requires user
 * authentication. It builds an encrypt-mode cipher over that key and passes it to
 * FingerprintManager.authenticate. startValidation checks support, showing a toast and returning
 * when something is missing, and otherwise starts listening and shows the dialog. stopListener
 * cancels the scan and dismisses the dialog; it runs on success and from the cancel text.
 */
package com.lorbeto.numberkeyboard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbeto.numberkeyboard.R;
import com.lorbeto.numberkeyboard.fingerprintinterface.Fingerprint;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerprintDialog extends Dialog {

    private Context mContext;

    private View fingerprintView;

    /**
     * Alias under which keyInit stores the key and cipherInit fetches it.
     */
    private static final String DEFAULT_KEY_NAME = "FingerprintDialog";

    private KeyStore keyStore;
    private Cipher cipher;
    private FingerprintManager fingerprintManager;
    /**
     * Set while a scan is running; stopListener cancels and clears it, so the next startListener
     * creates a new one.
     */
    private CancellationSignal cancellationSignal;

    Fingerprint mFingerprint;
    TextView textViewCancel;


    public FingerprintDialog(@NonNull Context context, Fingerprint fingerprint) {
        super(context, R.style.fingerprint_dialog);
        mContext = context;
        mFingerprint = fingerprint;
        initView();
    }

    /**
     * The key and cipher are prepared here only when version, hardware and enrollment all allow
     * it. Otherwise the cipher stays null and startValidation retries the setup.
     */
    private void initView() {
        fingerprintView = View.inflate(mContext, R.layout.fingerprint_dialog, null);
        setContentView(fingerprintView);

        if (isVersionSupport()) {
            fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
            if (isHarddwareDetected()) {
                if (hasEnrolledFingerprints()) {
                    keyInit();
                    cipherInit();
                }
            }
        }
        // Back presses and outside touches are ignored, so the dialog is closed through the cancel
        // text or by code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        textViewCancel = (TextView) fingerprintView.findViewById(R.id.text_view_cancel);
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The caller's cancel callback runs before the scan is cancelled.
                mFingerprint.cancelingerprint();
                stopListener();
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void keyInit() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore is initialized with load(null), since it takes no stream or
            // password.
            keyStore.load(null);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            if (isVersionSupport()) {
                // The key requires user authentication, so the cipher built on it is tied to the
                // fingerprint scan that receives it as a CryptoObject.
                keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                keyGenerator.generateKey();
            }
        } catch (Exception e) {
            // A keystore or provider failure is rethrown unchecked and reaches the code that
            // called the constructor or startValidation.
            throw new RuntimeException(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void cipherInit() {
        try {
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);

            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Initialized here so that the cipher is ready before it is wrapped in a CryptoObject.
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    //硬件是否支持
    public boolean isHarddwareDetected() {
        if (isVersionSupport()) {
            if (fingerprintManager != null) {
                return fingerprintManager.isHardwareDetected();
            }
        }
        return false;
    }

    //系统是否录入指纹
    public boolean hasEnrolledFingerprints() {
        if (isVersionSupport()) {
            if (fingerprintManager != null) {
                return fingerprintManager.hasEnrolledFingerprints();
            }
        }
        return false;
    }

    //系统版本是否支持指纹
    public boolean isVersionSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    //开始指纹验证
    public void startValidation() {
        if (isVersionSupport()) {
            // Fetched again before the hardware and enrollment checks below.
            fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);

            if (!isHarddwareDetected()) {
                Toast.makeText(mContext, "设备不支持指纹或者设备异常", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!hasEnrolledFingerprints()) {
                Toast.makeText(mContext, "此设备暂未录制指纹,请先去系统中录入指纹", Toast.LENGTH_SHORT).show();
                return;
            }
            // The setup is repeated when the constructor did not build a cipher, for example when
            // fingers were enrolled after the dialog was created.
            if (cipher == null) {
                keyInit();
                cipherInit();
            }
            startListener(cipher);
            this.show();
        } else {
            Toast.makeText(mContext, "设备版本低于6.0,不支持指纹", Toast.LENGTH_SHORT).show();
        }
    }

    //开始监听指纹
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void startListener(Cipher cipher) {
        if (isVersionSupport()) {
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            // Flags 0 and a null handler take the defaults; the cipher in the CryptoObject is what
            // the keystore key unlocks on a match.
            fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0,
                    new FingerprintManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            // The system's error text is passed on as is; the dialog is not
                            // dismissed here.
                            mFingerprint.systemClosefingerprint(errString.toString());
                        }

                        @Override
                        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            // The caller is told first; then the scan is cancelled and the dialog
                            // dismissed.
                            mFingerprint.fingerprintOnSuccess();
                            stopListener();
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            // Called for a finger that does not match; the scan keeps running, so
                            // the user can try again.
                            mFingerprint.fingerprintOnError();
                        }
                    }, null);
        }
    }

    //取消指纹验证
    public void stopListener() {
        // Clearing the signal makes a repeated call only dismiss the dialog again.
        if (isVersionSupport()) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        }
        dismiss();
    }
}
