/*
 * Holds the image of one of an article's videos; it is null when unset.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VideoBvo {
    String image;

    public String getImage() { return image; }
}
