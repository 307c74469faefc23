/*
 * Two BaseView callbacks, one receiving uploaded image info, the other signalling feedback
 * success.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.UploadImgInfo;

public interface FeedbackView extends BaseView {

    void showImgSuccess(UploadImgInfo uploadImgInfo);

    void FeedbackSuccess();
}
