/*
 * Runs the face SDK's liveness check and saves its best face image as a temporary JPEG. The result
 * starts as canceled and becomes OK with the file path only on success; for the face_login caller
 * the path goes out as an event instead and the result stays canceled. When the license file is
 * absent from assets, the SDK is never initialized and an error layout with a back button replaces
 * the capture view.
 */
package com.fenlalor.pcn.baidufp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlalor.pcn.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 人脸采集（刷脸签到、第三方刷脸核验、网页刷脸）：百度离线活体检测通过后把最优人脸存为临时文件，
 * 以 "bestimage_path" 随 RESULT_OK 返回；网页发起（faceDetection = face_login）时改为发出 FaceDetectionEvent。
 * 活体 SDK 的授权文件不在时，页面提示授权失败，以 RESULT_CANCELED 返回。
 */
public class FaceDetectExpActivity extends FaceLivenessActivity {

    /**
     * The caller's faceDetection extra; only the value face_login changes how the result is
     * delivered.
     */
    private String mFaceDetection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFaceDetection = getIntent().getStringExtra("faceDetection");
        // Set first so back presses, timeouts and a missing license all return canceled unless a
        // success overrides it.
        setResult(RESULT_CANCELED);
        if (!hasLicenseFile()) {
            setContentView(R.layout.activity_face_detect_exp);
            ((TextView) findViewById(R.id.tv_face_detect_tip)).setText(R.string.face_detect_licence_fail);
            findViewById(R.id.btn_face_detect_back).setOnClickListener(v -> finish());
            // Returning here skips SDK initialization, so no capture is attempted without a
            // license.
            return;
        }
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
    }

    private boolean hasLicenseFile() {
        try {
            // Only the top level of assets is searched, so a license file in a subfolder is not
            // found.
            return Arrays.asList(getAssets().list("")).contains(Config.licenseFileName);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // A result counts only when the status is OK and the inherited mIsCompletion flag is set;
        // any other status apart from the three timeouts leaves the screen open.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // The saved path is null if writing the file failed.
            String path = saveImage(base64ImageMap.get("bestImage0"));
            if ("face_login".equals(mFaceDetection)) {
                EventBus.getDefault().post(new FaceDetectionEvent(path));
            } else {
                Intent intent = new Intent();
                intent.putExtra("bestimage_path", path);
                setResult(RESULT_OK, intent);
            }
            // The screen closes on both branches, so a face_login caller gets its path only
            // through the event.
            finish();
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            ToastUtils.showShort("采集超时");
            // After a timeout the result stays canceled.
            finish();
        }
    }

    /**
     * 最优人脸图片存为临时 JPEG，返回其路径（失败时为 null）。
     */
    private String saveImage(String base64) {
        byte[] bytes = Base64Utils.decode(base64, 2);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        try {
            // The file goes to the default temporary directory and is not deleted here.
            File file = File.createTempFile("face", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 80 of 100 gives up some detail for a smaller file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
