package com.dormevio.zhiyue.android.model.meta.job;

/**
 * An article's keyword. Only keyType 0 carries a category to show.
 */
public class KeyTypeObj {
    int keyType;
    CategoryItemBean categoryItemBean;

    public int getKeyType() { return keyType; }
    public CategoryItemBean getCategoryItemBean() { return categoryItemBean; }
}
