/*
 * Callback pair for an authorization request: success gives the node's name, id and code, and fail
 * gives a return code and message.
 */
package cn.brisaria.com.uetokensdk;

/**
 * UEToken 授权结果回调
 */
public interface GetAuthorizationInfoListener {

    void success(String nodeName, String nodeId, String nodeCode);

    void fail(int returnCode, String returnMessage);
}
