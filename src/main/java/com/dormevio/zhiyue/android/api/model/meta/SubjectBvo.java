package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A subject (a themed collection of articles) as a feed row names it.
 */
public class SubjectBvo {
    String id;
    String title;

    public String getId() { return id; }
    public String getTitle() { return title; }
}
