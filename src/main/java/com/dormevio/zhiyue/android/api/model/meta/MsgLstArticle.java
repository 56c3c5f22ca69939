package com.dormevio.zhiyue.android.api.model.meta;

/** An article of a list notice. */
public class MsgLstArticle {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
