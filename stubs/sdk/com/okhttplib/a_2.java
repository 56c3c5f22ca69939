// Stand-in for the OkHttp wrapper library's response holder (the name the app uses).
package com.okhttplib;

public class a_2 {
    int code;
    boolean successful;
    String body;
    Object data;
    String message;

    public boolean isSuccessful() {
        return successful;
    }

    /** The body parsed into the callback's parserResultBean() class, or null. */
    public Object getData() {
        return data;
    }

    /** The raw body text. */
    public String aCR() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
