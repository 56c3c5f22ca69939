package com.dormevio.zhiyue.android.api.client.exception;

/**
 * A request to the backend failed: no answer, an HTTP error, a body that does not parse, or an
 * envelope whose code is not 0 (then code and message are the envelope's).
 */
public class ApiRequestException extends RuntimeException {
    private final int code;

    public ApiRequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiRequestException(String message, Throwable cause) {
        super(message, cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
