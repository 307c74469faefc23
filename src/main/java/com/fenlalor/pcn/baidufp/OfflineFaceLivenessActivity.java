/*
 * Runs the Baidu face liveness check and returns the best captured face, saved as a JPEG temp
 * file, to the calling activity. onCreate reads the isFaceLogin extra before initializing the SDK,
 * because setFaceConfig branches on that flag: login uses one random action, other flows use the
 * random default set. When liveness completes with OK, saveImage sets bestImagePath, and then
 * alertText puts the path into a RESULT_OK intent and finishes. faceSearch sends the image path to
 * APIService and returns match flags through the second alertText overload.
 */
package com.fenlalor.pcn.baidufp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.FaceSearchModel;
import com.fenlalor.pcn.base.AppDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineFaceLivenessActivity extends FaceLivenessActivity {

    private boolean isRegister = false;
    /**
     * Set from the intent in onCreate; it must be read before initFaceSDK, because the liveness
     * actions are chosen from it.
     */
    private boolean isFaceLogin = false;
    /**
     * Absolute path of the saved JPEG; it stays null until saveImage succeeds and is read when the
     * result intent is built.
     */
    private String bestImagePath;
    private AlertDialog.Builder alertDialog;
    /**
     * Returned to the caller as the isFaceFepeat extra; isFaceRepeat may change it after a search.
     */
    private boolean isFaceFepeat = false;
    /**
     * Returned to the caller as the misMatch extra.
     */
    private boolean misMatch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFaceLogin = getIntent().getBooleanExtra("isFaceLogin", false);
        alertDialog = new AlertDialog.Builder(this);
        initFaceSDK();

    }

    private void initFaceSDK() {
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
        setFaceConfig();
    }

    private void setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 人脸登录时随机选取一个活体动作
        if (isFaceLogin) {
            List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
            // Picks a valid index into the default list: with 3 entries, Math.random()*3 lies in
            // [0,3), and the cast gives 0, 1 or 2.
            int randomNum = (int) (Math.random() * FaceEnvironment.livenessTypeDefaultList.size());
            livenessTypeList.add(FaceEnvironment.livenessTypeDefaultList.get(randomNum));
            config.setLivenessTypeList(livenessTypeList);
        } else {
            // For non-login flows, no explicit action list is given and random action order is
            // turned on.
            config.setLivenessTypeList(null);
            config.setLivenessRandom(true);
        }
        // 模糊度
        config.setBlurnessValue(0.5F);
        // 光照
        config.setBrightnessValue(40.0F);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,roll 角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小人脸检测
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6F);
        // 人脸遮挡阈值
        config.setOcclusionValue(0.5F);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 提示音
        config.setSound(true);
        // The modified config is written back to the manager after every threshold has been set.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Success needs both an OK status and the base class's mIsCompletion flag; statuses that
        // are neither OK nor a timeout leave the activity open.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // The image is saved first, so that bestImagePath is already set when alertText builds
            // the result intent.
            saveImage(base64ImageMap);
                alertText("检测结果", "活体检测成功");
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // The result intent carries bestImagePath, which is null unless an image was saved
            // earlier.
            alertText("检测结果", "活体检测采集超时");
            ToastUtils.showShort("采集超时");
            finish();
        }

    }

    /**
     * 人脸搜索
     *
     * @param bestImagePath 图片路径
     */
    private void faceSearch(String bestImagePath) {
        APIService.getInstance().faceSearch(new OnResultListener() {

            @Override
            public void onResult(Object result) {
                Log.e("face", GsonUtils.toJson(result));
                List<FaceSearchModel.ResultBean.UserListBean> user_list = null;
                try {
                    // The result is serialized to JSON, its jsonRes string is extracted, and that
                    // string is parsed into FaceSearchModel; a malformed result throws
                    // JSONException, which is caught below.
                    FaceSearchModel faceSearchModel = GsonUtils.fromJson(new JSONObject(GsonUtils.toJson(result)).optString("jsonRes"), FaceSearchModel.class);
                    user_list = faceSearchModel.getResult().getUser_list();
                    isFaceRepeat(user_list);
                    alertText(isFaceFepeat, misMatch);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs whether or not parsing succeeded.
                alertText("检测结果", "活体检测成功");
            }

            @Override
            public void onError(FaceException error) {
                Log.e("face", error.getErrorMessage() + "  --");
            }
        }, bestImagePath);

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 将最佳人脸图片保存到临时文件
     */
    private void saveImage(HashMap<String, String> base64ImageMap) {
        // Takes the image under the key bestImage0 from the SDK's base64 map.
        Bitmap bitmap = base64ToBitmap(base64ImageMap.get("bestImage0"));
        File file = null;
        try {
            // Creates a new file with the prefix face in the default temp directory, so each
            // capture gets a distinct path.
            file = File.createTempFile("face", ".jpg");
            FileOutputStream fileOutputStream =
                    new FileOutputStream(file);
            // Saves the image as a JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.close();
            // Set only after the file is written and closed; on IOException the field keeps its
            // previous value.
            bestImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Through runOnUiThread, sets RESULT_OK with the bestimage_path extra and finishes the
     * activity; bestImagePath is read when the runnable runs, not when it is posted.
     */
    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("bestimage_path", bestImagePath);
                setResult(RESULT_OK, intent);
                OfflineFaceLivenessActivity.this.finish();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so the intent gets the values passed in
     * at call time.
     */
    private void alertText(final boolean isFaceFepeat, final boolean misMatch) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("bestimage_path", bestImagePath);
                intent.putExtra("isFaceFepeat", isFaceFepeat);
                intent.putExtra("misMatch", misMatch);
                setResult(RESULT_OK, intent);
                OfflineFaceLivenessActivity.this.finish();
            }
        });
    }

    /**
     * If the list is non-empty and the entry at index 0 has the current node code as its user id
     * and a score of at least 70, the flag is set to false and the method returns; otherwise the
     * flag is left unchanged.
     */
    private void isFaceRepeat(List<FaceSearchModel.ResultBean.UserListBean> user_list) {
        if (user_list != null && user_list.size() > 0) {
            for (int i = 0; i < user_list.size(); i++) {
                FaceSearchModel.ResultBean.UserListBean userListBean = user_list.get(0);
                String user_id = userListBean.getUser_id();
                double score = userListBean.getScore();
                if (user_id.equals(AppDataUtils.getNodeCode()) && score >= 70) {
                    isFaceFepeat = false;
                    return;
                }
            }
        }
    }

    /**
     * base64字符串转bitmap
     *
     * @param base64Data 图片base64字符串
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        // 2: 不换行的base64格式
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        // BitmapFactory returns null when the bytes do not decode as an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
