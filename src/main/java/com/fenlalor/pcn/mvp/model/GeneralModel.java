/*
 * Wraps account checks, SMS and code verification, mobile binding, password changes, face
 * comparison and CAS requests in one lazily created shared instance. Most methods send a request
 * through NetWorkManager, observe it on the main thread and subscribe an RxSubscriber built from
 * the context, which must be an AppCompatActivity. They report success when isSuccess is true, and
 * otherwise pass the server message or the onFail text to onFailure. faceVerify instead calls the
 * face APIService with a token read from shared preferences and grades the returned score.
 * bindMobile and sendForgetPwd also open the face flow when the result code is -5001.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.Model;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.mvp.callback.FaceVerifyCallBack;
import com.fenlalor.pcn.mvp.callback.NormalCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.pay.PayWayBean;
import com.fenlalor.pcn.utils.LoginPayFaceUtils;
import com.fenlalor.pcn.verify.UniqueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralModel implements Model {
    /**
     * volatile makes a fully constructed instance visible to other threads before they can read a
     * non-null reference, which the unlocked first check in getInstance relies on.
     */
    private static volatile GeneralModel instance = null;

    /**
     * Private so that getInstance is the only way to obtain the model.
     */
    private GeneralModel() {

    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists. The
     * second test, inside the lock, stops two threads that both saw null from each creating one.
     */
    public static GeneralModel getInstance() {
        if (instance == null) {
            synchronized (GeneralModel.class) {
                if (instance == null) {
                    instance = new GeneralModel();
                }
            }
        }
        return instance;
    }

    /**
     * The keyword is the only request argument. A successful response is passed whole, including
     * its ValidAccountBean data, and a message delivered through onFail reaches onFailure
     * unchanged.
     */
    public void validAccount(Context context, String keyword, boolean isShowDialog, final ModelCallback<BaseResponse> callBack) {
        NetWorkManager.getRequest()
                .validAccount(keyword)
                //1.操作Rx中的线程，通过observeOn()指定哪个方法在哪类运行---AndroidSchedulers.mainThread()
                .observeOn(AndroidSchedulers.mainThread())
                //2.订阅实现上面的接口观察者
                .subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse<ValidAccountBean> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            callBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }

    /**
     * The map is passed to sendSms as given, so the caller builds every field of the request.
     */
    public void sendMsg(Context context, Map<String, Object> map, boolean isShowDialog, final ModelCallback<BaseResponse> callBack) {
        NetWorkManager.getRequest()
                .sendSms(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            callBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }

    /**
     * Sends the keyword with the phone number to checkVerificationCode. A passed check returns the
     * whole response, and a rejected one returns the server message.
     */
    public void verifyCode(Context context, String keyword, String telphone, boolean isShowDialog, final ModelCallback<BaseResponse> callBack) {
        NetWorkManager.getRequest()
                .checkVerificationCode(keyword, telphone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            callBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });

    }

    /**
     * Same flow as sendMsg, but against regValidateMobile with the caller's map.
     */
    public void verifyMobile(Context context, Map<String, Object> map, boolean isShowDialog, final ModelCallback<BaseResponse> callBack) {
        NetWorkManager.getRequest()
                .regValidateMobile(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            callBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }

    public void bindMobile(Context context, Map<String, Object> map, boolean isShowDialog, final ModelCallback<BaseResponse> callBack) {
        // The caller's map goes to bindMobile as given. A success passes the whole response to
        // onSuccess.
        NetWorkManager.getRequest()
                .bindMobile(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            // Result code -5001 first calls LoginPayFaceUtils.openFace with the
                            // same context, and the caller still receives onFailure afterwards.
                            if (baseResponse.getResult() ==-5001){
                                LoginPayFaceUtils.getInstance().openFace(context);
                            }
                            callBack.onFailure(baseResponse.getMessage());

                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 人脸识别 比对方法
     */
    public void faceVerify(File file, String account, FaceVerifyCallBack callBack) {
        // The access token is read from the "no_user" preference store and set on the shared
        // APIService before every verify call. An empty token is used if none was saved.
        APIService service = APIService.getInstance();
        SPUtils spUtils = SPUtils.getInstance("no_user");
        service.setAccessToken(spUtils.getString("baidu_face_sdk_token", ""));
        service.verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult result) {
                // A null result produces no callback at all.
                if (result != null) {
                    // The raw JSON is logged before parsing, so the log holds the response even
                    // when parsing fails.
                    LogUtils.dTag("faceVerify==", "JsonRes = " + result.getJsonRes());
                    try {
                        JSONObject jsonObject = new JSONObject(result.getJsonRes());
                        // optJSONObject returns null instead of throwing when "result" is missing
                        // or is not an object, which sends that case to the else branch.
                        JSONObject resultObj = jsonObject.optJSONObject("result");
                        if (resultObj != null) {
                            JSONArray user_list = resultObj.optJSONArray("user_list");
                            // Only the first entry of user_list is examined, and its score alone
                            // decides the outcome.
                            JSONObject user = (JSONObject) user_list.get(0);
                            // getDouble throws JSONException when score is missing or not numeric,
                            // which lands in the catch below.
                            double score = user.getDouble("score");
                            // A score of 70 or more counts as a match. For example, 85.5 goes to
                            // compareSuccess with 85.5, while 69.9 goes to compareNotYou with a
                            // localized message.
                            if (score >= 70) {
                                callBack.compareSuccess(score);
                            } else {
                                callBack.compareNotYou(StringUtils.getString(R.string.str_sign_fail_not_self));
                            }

                        } else {
                            // A response without a result object and any JSON that fails to parse
                            // both end in compareFailure with this same localized message.
                            callBack.compareFailure(StringUtils.getString(R.string.red_face_comparison_fail));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.compareFailure(StringUtils.getString(R.string.red_face_comparison_fail));
                    }
                }
            }

            @Override
            public void onError(FaceException error) {
                // 错误码 18 时只返回错误信息，其余附带错误码
                if (error.getErrorCode() == 18) {
                    callBack.compareFailure(error.getErrorMessage());
                } else {
                    // The code is appended directly after the message with no separator, so a
                    // message "x" with code 3 becomes "x3".
                    callBack.compareFailure(error.getErrorMessage() + error.getErrorCode());
                }
            }
        }, file, account);
    }

    /**
     * The old string, new string and type are passed to changePwd unchanged.
     */
    public void sendChangePwd(Context context, String oleString, String newString, int type, boolean isShowDialog, final ModelCallback<BaseResponse> callBack) {
        NetWorkManager.getRequest()
                .changePwd(oleString, newString, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            // A rejected change is shown as a short toast here and is also sent to
                            // onFailure, so a caller that displays the message as well shows it
                            // twice.
                            ToastUtils.showShort(baseResponse.getMessage());
                            callBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }


    /**
     * Besides the caller's fields, the request carries this device's id from UniqueUtil and the
     * model name from DeviceUtils. They are placed between notice and certNo in the argument order
     * forgetPwd takes.
     */
    public void sendForgetPwd(Context context, String account, String code, String password, int userType, String notice, boolean isShowDialog, String certNo, String face, String realName, final ModelCallback<BaseResponse> callBack) {
        NetWorkManager.getRequest()
                .forgetPwd(account, code, password, userType, notice, UniqueUtil.getInstance().getUniqueID(), DeviceUtils.getModel(), certNo, face, realName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            // As in bindMobile, -5001 opens the face flow before onFailure is
                            // called.
                            if (baseResponse.getResult() ==-5001){
                                LoginPayFaceUtils.getInstance().openFace(context);
                            }
                            callBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 启动cas认证
     *
     * @param context
     * @param uuid
     * @param isShowDialog
     * @param callBack
     */
    public void casAuthorization(Context context, String uuid, String userId, String userType, boolean isShowDialog, final NormalCallback<BaseResponse> callBack) {
        // uuid, userId and userType are forwarded to casAuthorization. The outcome is reported
        // through a NormalCallback rather than a ModelCallback.
        NetWorkManager.getRequest()
                .casAuthorization(uuid, userId, userType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse);
                        } else {
                            callBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }

    public void getCasUserWalletInfo(Context context, String userId, int userType, String moduleId, String uuid, boolean isShowDialog, final NormalCallback<BaseResponse<List<PayWayBean>>> callBack) {
        // Any response that arrives is passed to onSuccess without checking isSuccess, so the
        // caller must inspect it; only onFail messages reach onFailure.
        NetWorkManager.getRequest().getCasUserPoint(userId, userType, moduleId, uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<PayWayBean>>>((AppCompatActivity) context, isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse<List<PayWayBean>> baseResponse) {
                        callBack.onSuccess(baseResponse);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg);
                    }
                });
    }
}
