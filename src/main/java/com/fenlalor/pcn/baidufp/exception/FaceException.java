/*
 * Checked exception carrying a numeric code and a message: either the face API's own error_code
 * and error_msg, or NETWORK_ERROR for local failures.
 */
package com.fenlalor.pcn.baidufp.exception;

/**
 * 百度人脸云接口的错误：接口返回的 error_code / error_msg，或本地（网络、读图）错误。
 */
public class FaceException extends Exception {
    /** 网络请求或读取图片失败 */
    public static final int NETWORK_ERROR = -1;

    private final int errorCode;
    private final String errorMessage;

    public FaceException(int errorCode, String errorMessage) {
        // The message also goes to Exception, so getMessage and getErrorMessage return the same
        // text.
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
