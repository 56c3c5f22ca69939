package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * The fields every article listing carries.
 */
public class ArticleBvo {

    /** A coloured tag shown before the title; color is hex text, optionally "0x"-prefixed. */
    public static class TitleTag {
        String name;
        String color;

        public String getName() { return name; }
        public String getColor() { return color; }
    }

    String id;
    String title;
    List<TitleTag> titleTags;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public List<TitleTag> getTitleTags() { return titleTags; }
}
