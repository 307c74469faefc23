/*
 * View callbacks, extending BaseView, for identity image upload success or failure, authentication
 * with card fields, a face search outcome and face registration.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.UploadImgInfo;

public interface FaceRegisterView extends BaseView {

    void showIdentityImgSuccess(UploadImgInfo uploadImgInfo);

    /**
     * The int type is passed alongside the message to tell failures apart.
     */
    void showIdentityImgFail(String msg, int type);

    void toAuthentication(String name, String number, String address, String validity, String imgIdcardUrl);

    void faceSearchHandle(int isRegs);

    void faceRegSuccess(String content);
}
