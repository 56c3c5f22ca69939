package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

/**
 * One thank a user received for helping: who thanked and for what.
 */
public class MutualNewThankItem {
    public String userName;
    public String content;

    public String getUserName() { return userName; }
    public String getContent() { return content; }
}
