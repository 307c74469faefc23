/*
 * Three BaseView callbacks, for desktop data with isForeshow, starting face recognition from a
 * URL, and face registration.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface HomeView extends BaseView {

    void updateDesktop(Object object, int isForeshow);
    void startFaceRecognition(String faceContrastUrl);
    void registerFace();
}
