/*
 * Holds one dating user with package-private fields and getters only, so values are set only from
 * this package or by reflection. Image ids arrive as one string, and relations as a bare int code.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.List;

/**
 * A dating user. Relations: 0 none, 1 liked you, 3 super-liked you, 100 you like each other.
 */
public class JiaoyouItemsBean {
    String id;
    String imageId;
    String name;
    String area;
    String description;
    long joinAppTime;
    int age;
    int sex;
    int relations;
    /**
     * Has no initial list, unlike Article.Content's images, so this is null until set and callers
     * should check before iterating.
     */
    List<JiaoYouTagsBean> tags;

    public String getId() {
        return id;
    }

    /** Image ids joined with ",". */
    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getDescription() {
        return description;
    }

    public long getJoinAppTime() {
        return joinAppTime;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getRelations() {
        return relations;
    }

    public List<JiaoYouTagsBean> getTags() {
        return tags;
    }
}
