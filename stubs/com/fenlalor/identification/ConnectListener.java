// Stand-in for the external ID-card reader module com.fenlalor.identification (not served): callbacks of a connect attempt.
package com.fenlalor.identification;

public interface ConnectListener {
    void beforeConnect();

    void finishConnect();

    void connectFail();

    /** 读到的证件信息 */
    void sendResult(String result);
}
