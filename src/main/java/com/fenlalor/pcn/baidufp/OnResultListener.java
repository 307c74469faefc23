package com.fenlalor.pcn.baidufp;

import com.fenlalor.pcn.baidufp.exception.FaceException;

/**
 * T is the success payload type. Failures arrive as FaceException instead.
 */
public interface OnResultListener<T> {

    /**
     * 返回成功结果
     * @param result 结果
     */
    void onResult(T result);

    /**
     * 返回错误结果
     * @param error 错误
     */
    void onError(FaceException error);
}
