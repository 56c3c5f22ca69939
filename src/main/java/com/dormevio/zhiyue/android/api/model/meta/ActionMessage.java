/*
 * Holds the backend envelope read as the outcome of an action: code and message, plus result and
 * extra, with plain getters and setters. isSuccess treats only code 0 as success. An instance from
 * the no-argument constructor that is never filled also has code 0, so it reads as success.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The backend's envelope read as the outcome of an action: code 0 is success.
 */
public class ActionMessage {
    int code;
    String message;
    int result;
    String extra;

    public ActionMessage() {
    }

    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
