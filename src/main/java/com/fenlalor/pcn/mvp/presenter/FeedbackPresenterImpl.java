/*
 * Sends user feedback: an image is uploaded first through the identity image request, and the view
 * gets the upload info. createFeedback then submits the title, message and image URL. Replies
 * arrive through CommonCallback, where callbackId 1 marks a successful submission.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.UploadImgCallBack;
import com.fenlalor.pcn.mvp.model.FeedbackModel;
import com.fenlalor.pcn.mvp.view.FeedbackView;
import com.fenlalor.pcn.net.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackModel, FeedbackView> implements
        UploadImgCallBack<UploadImgInfo>, CommonCallback {
    /**
     * Reused by every createFeedback call; the same three keys are overwritten each time.
     */
    private Map<String, Object> paramsMap = new HashMap<>();

    public FeedbackPresenterImpl(Context context) {
        super(context);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void uploadFile(String img, String suffix, int imgType) {
        model.sendUpLoadIdentityImg(mContext, true, img, suffix, imgType, this);
    }

    public void createFeedback(String title, String message, String imageurl) {
        paramsMap.put("title", title);
        paramsMap.put("message", message);
        paramsMap.put("imageurl", imageurl);
        model.createFeedback(mContext, paramsMap, true, this);
    }

    @Override
    public void uploadSuccess(UploadImgInfo data) {
        getView().showImgSuccess(data);
    }

    @Override
    public void uploadFailure(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onSuccess(Object data, String message, int callbackId) {
        // Only callbackId 1 tells the view; the response message is shown for every success, and
        // data must be a BaseResponse.
        if (callbackId == 1) {
            getView().FeedbackSuccess();
        }
        ToastUtils.showShort(((BaseResponse) data).getMessage());
    }

    @Override
    public void onFailure(String message, int callbackId) {
        ToastUtils.showShort(message);
    }

}
