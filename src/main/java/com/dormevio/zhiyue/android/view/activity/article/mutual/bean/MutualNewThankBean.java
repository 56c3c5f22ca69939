package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

/**
 * The new-thanks answer: code 0 with the thanks not yet shown.
 */
public class MutualNewThankBean {
    public int code;
    public String message;
    public MutualNewThankData data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public MutualNewThankData getData() { return data; }
}
