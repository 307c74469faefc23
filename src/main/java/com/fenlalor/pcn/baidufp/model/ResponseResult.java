/*
 * Wraps the raw JSON text of a successful face API reply, set once in the constructor.
 */
package com.fenlalor.pcn.baidufp.model;

/**
 * 百度人脸云接口成功时的原始应答（JSON 文本），由调用方自行解析。
 */
public class ResponseResult {
    private String jsonRes;

    public ResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
