/*
 * Holds a job category's id, name and type; a KeyTypeObj carries one.
 */
package com.dormevio.zhiyue.android.model.meta.job;

public class CategoryItemBean {
    String categoryId;
    String name;
    int type;

    public String getCategoryId() { return categoryId; }
    public String getName() { return name; }
    public int getType() { return type; }
}
