package com.lorbeto.numberkeyboard.fingerprintinterface;

/**
 * @Description 指纹回调
 */
public interface Fingerprint {
    //指纹识别成功
    void fingerprintOnSuccess();
    //指纹识别失败
    void fingerprintOnError();
    //系统关闭指纹识别
    void systemClosefingerprint(String errString);
    //取消指纹识别
    void cancelingerprint();
}
