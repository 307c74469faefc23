/*
 * Face verify outcome: a match score, a not-you message, or failure text.
 */
package com.fenlalor.pcn.mvp.callback;

public interface FaceVerifyCallBack {

    void compareSuccess(double score);

    void compareNotYou(String errorMsg);

    void compareFailure(String errorMsg);
}
