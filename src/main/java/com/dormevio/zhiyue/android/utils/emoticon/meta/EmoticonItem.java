package com.dormevio.zhiyue.android.utils.emoticon.meta;

/**
 * One emoticon: the text it stands for in a comment.
 */
public class EmoticonItem {
    public String code;

    public EmoticonItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
