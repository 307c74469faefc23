/*
 * Callback pair for a payment query: success carries the result, both order numbers and a message,
 * and fail carries a code and message.
 */
package cn.brisaria.com.uetokensdk;

/**
 * UEToken 支付结果回调
 */
public interface GetUEPayInfoListener {

    void getPayInfoSuccess(int result, String orderno, String ordernoue, String message);

    void getPayInfoFail(int code, String message);
}
