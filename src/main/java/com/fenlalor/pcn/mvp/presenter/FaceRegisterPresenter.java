/*
 * Declares face registration: storing the node code, live image path and register flag, comparing
 * a face with a real name, and uploading identity details.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

public interface FaceRegisterPresenter {
    void setNodecode(String nodecode);

    void saveLiveImgPath(String liveImgPath);

    void saveIsRegister(boolean isregister);


    void faceCompare(String nodeCode, String realName);

    void upLoadIdentity(Context context, boolean isPb, String realName, String idNumber, int errorCount);


}
