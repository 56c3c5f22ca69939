package com.dormevio.zhiyue.android.api.model.exception;

/**
 * Data that could not be turned into or out of the API's form (e.g. JSON).
 */
public class ApiException extends RuntimeException {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
