/*
 * Sends a photo to the face verification service and reports the best match score to a listener.
 * faceVerify uses the node code as the group id and a stored access token, passes both to
 * APIService.verify along with the photo file, and parses the JSON reply in the callback. The
 * callback calls the listener on errors, on empty replies and after parsing, so setScoreListener
 * has to be called before faceVerify. The second argument passed to the listener is always 0.
 */
package com.fenlalor.pcn.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.base.AppDataUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduFaceUtils {
    /**
     * Set by setScoreListener; it receives the score formatted as a string.
     */
    private ScoreListener mScoreListener;



    /**
     * 根据照片判断百度人脸识别分数
     */
    public void faceVerify(String PhotoFilePath) {

        APIService mService = APIService.getInstance();
        File file = new File(PhotoFilePath);

        //获取节点号
        String groupId = AppDataUtils.getNodeCode();

        SPUtils spUtils = SPUtils.getInstance("no_user");
        // The token comes from the no_user preferences, with an empty default, and is set on the
        // shared service before each request.
        String access_token = spUtils.getString("baidu_face_sdk_token","");
        mService.setAccessToken(access_token);


        mService.verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult result) {
                if (result != null) {
                    String res = result.getJsonRes();
                    Log.d("DetectLoginActivity", "res is:" + res);

                    // score is the value that gets reported; maxscore tracks the highest user
                    // score seen so far and starts at 0, so only positive scores replace it.
                    double score = 0, maxscore = 0;
                    // An empty reply is reported as "0.0", which is what String.valueOf(0.0)
                    // produces.
                    if (TextUtils.isEmpty(res)) {
                        score = 0;
                        mScoreListener.getScore(String.valueOf(score),0);
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(res);
                        JSONObject resultObj = object.optJSONObject("result");

                        // When result is absent, score stays 0 and "0.0" is reported below.
                        if (resultObj != null) {

                            JSONArray jsonArray = resultObj.optJSONArray("user_list");

                            int len = jsonArray.length();
                            if (len == 0) {
                                score = 0;
                                mScoreListener.getScore(String.valueOf(score),0);
                                return;
                            }

                            JSONObject jsonObject = null;
                            // Keeps the highest score in user_list; for example, entries scoring
                            // 62.5 and 88.1 lead to "88.1" being reported.
                            for (int i = 0; i < len; i++) {
                                jsonObject = (JSONObject) jsonArray.get(i);
                                if (jsonObject != null) {
                                    double mMaxScore = jsonObject.getDouble("score");
                                    if (mMaxScore > maxscore) {
                                        maxscore = mMaxScore;
                                        jsonObject.getString("user_id");
                                        jsonObject.getString("user_info");
                                    }
                                }

                            }
                            score = maxscore;

                        }

                    } catch (JSONException e) {
                        // If parsing fails partway, for example on an entry with no score, the
                        // highest score read before the failure is reported.
                        score = maxscore;
                        e.printStackTrace();
                    }
                    mScoreListener.getScore(String.valueOf(score),0);
                  }
            }

            @Override
            public void onError(FaceException error) {
                // Service errors report the literal "0", unlike the "0.0" of the other zero paths.
                mScoreListener.getScore("0", 0);
            }
        }, file, groupId);

    }

    public interface ScoreListener{
        void getScore(String score,int maxScore);
    }

    public void setScoreListener(ScoreListener scoreListener){
        this.mScoreListener = scoreListener;
    }


    /**
     * 截取小数：正数保留一位小数，负数保留两位小数
     * @param num
     * @return
     */
    private String getDecimalString(double num) {

        String s = "";
        // Truncates without rounding. For example, 3.456 has its dot at index 1 and is cut to
        // "3.4"; -3.456 has its dot at index 2 and is cut to "-3.45"; 3.4 is returned as it is,
        // because its dot is only two characters from the end.
        int len = String.valueOf(num).indexOf('.');

        String str = String.valueOf(num);
        //截断，不做四舍五入
        if (num > 0.0) {
            if (len > 0 && len < str.length() - 2) {
                s = str.substring(0, len + 2);
            } else {
                s = str;
            }
        } else if (num < 0.0) {
            if (len > 0 && len < str.length() - 3) {
                s = str.substring(0, len + 3);
            } else {
                s = str;
            }
        } else {
            s = str;
        }

        return s;

    }
}
