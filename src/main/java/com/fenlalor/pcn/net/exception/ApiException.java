package com.fenlalor.pcn.net.exception;

/**
 * A backend answer whose result is not a success, with the server's message.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
