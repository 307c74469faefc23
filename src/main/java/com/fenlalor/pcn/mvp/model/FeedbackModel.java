/*
 * Sends feedback-related requests through NetWorkManager and turns each response into a call on
 * the caller's callback. Each method observes the request on the main thread with an RxSubscriber
 * built from the context, so the context must be an AppCompatActivity or the cast throws. A
 * response whose isSuccess is false, an onFail message and a thrown error all take the same
 * failure path.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.UploadImgCallBack;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

/**
 * @description:反馈信息
 **/
public class FeedbackModel implements Model {
    /**
     * 上传实名认证
     * @param context
     * @param isShowDialog
     * @param filePath
     */
    public void sendUpLoadIdentityImg(Context context, boolean isShowDialog, String filePath, String type, int mark, UploadImgCallBack<UploadImgInfo> callBack) {
        // filePath, type and mark go to UploadFile unchanged. A successful response hands only its
        // data object to uploadSuccess. Every other outcome reaches uploadFailure as text.
        NetWorkManager.getRequest()
                .UploadFile(filePath, type, mark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UploadImgInfo>>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse<UploadImgInfo> imgBeanBaseResponse) {
                        if (imgBeanBaseResponse.isSuccess()) {
                            callBack.uploadSuccess(imgBeanBaseResponse.getData());
                        } else {
                            callBack.uploadFailure(imgBeanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.uploadFailure(errorMsg);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // toString() gives the exception class name followed by its message, so
                        // the failure text still names the error when the message itself is null.
                        callBack.uploadFailure(throwable.toString());
                    }
                });
    }
    /**
     * Every outcome reports tag 1, and success passes the raw response with an empty message, so a
     * CommonCallback shared by several requests can tell this one apart.
     */
    public void createFeedback(Context context, Map<String,Object> map, boolean isShowDialog, CommonCallback callBack) {
        NetWorkManager.getRequest()
                .createFeedback(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(((AppCompatActivity) context), isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse,"",1);
                        } else {
                            callBack.onFailure(baseResponse.getMessage(), 1);
                        }
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callBack.onFailure(errorMsg, 1);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Unlike the upload, the error text here comes from getMessage(), which
                        // can be null.
                        callBack.onFailure(throwable.getMessage(), 1);
                    }
                });
    }

}
