package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The backend's envelope with its data typed: {"code":0,"message":"..","data":{..}}.
 */
public class CommonResponseWrapper<T> {
    int code;
    String message;
    T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
