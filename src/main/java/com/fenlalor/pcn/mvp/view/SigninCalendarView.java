/*
 * View callbacks, extending BaseView, for untyped view data, sign-in status, game configuration,
 * and the face flow of starting recognition, comparison success and registration.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.GameConfigBean;
import com.fenlalor.pcn.entity.SignedStatusBean;

public interface SigninCalendarView extends BaseView {

    void updateView(Object data);

    void Signed(SignedStatusBean status);

    void showGameConfig(GameConfigBean data);

    void startFaceRecognition(String faceContrastUrl);
    void faceContrastSuccess();

    void registerFace();
}
