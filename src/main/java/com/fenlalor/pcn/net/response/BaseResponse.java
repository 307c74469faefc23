package com.fenlalor.pcn.net.response;

/**
 * Envelope of every backend answer: {"result": n, "message": "...", "data": ...}; a result above 0
 * is a success.
 */
public class BaseResponse<T> {
    private int result;
    private String message;
    private T data;

    public boolean isSuccess() {
        return result > 0;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
