package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A post being written: when it was started, its text, image count, title, source and images.
 */
public class TougaoDraft {
    public long createTime;
    public String content;
    public int imageCount;
    public String title;
    public String source;
    public Object images;

    public TougaoDraft(long createTime, String content, int imageCount, String title, String source, Object images) {
        this.createTime = createTime;
        this.content = content;
        this.imageCount = imageCount;
        this.title = title;
        this.source = source;
        this.images = images;
    }
}
