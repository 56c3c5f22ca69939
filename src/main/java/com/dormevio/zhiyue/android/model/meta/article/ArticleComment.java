package com.dormevio.zhiyue.android.model.meta.article;

/**
 * A comment: its text, image ids and, for a voice comment, the audio key and length in seconds.
 */
public class ArticleComment {
    String id;
    String userName;
    String text;
    String imageIds;
    String audio;
    int duration;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getText() {
        return text;
    }

    public String getAudio() {
        return audio;
    }

    public int getDuration() {
        return duration;
    }
}
