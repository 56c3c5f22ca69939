/*
 * Extends the shared article fields with what a feed row shows: summary, images, videos, link,
 * author, district, area, stats and several int values. Apart from setRead there are no setters,
 * so read is the only value that can be changed after loading; everything else stays as filled.
 * updateTime and articleTime are ints, so each holds a count of seconds.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * An article as a feed row shows it. Times are in seconds.
 */
public class VoArticleDetail extends ArticleBvo {
    String summary;
    String imageId;
    List<String> imageIds;
    List<VideoBvo> videos;
    LinkBvo itemLink;
    String cpcTag;
    UserInfo creator;
    String districtId;
    String districtName;
    String areaId;
    String areaName;
    ArticleStatBvo stat;
    int shareExtScore;
    int pin;
    int read;
    int updateTime;
    int articleTime;

    public String getSummary() { return summary; }
    public String getImageId() { return imageId; }
    public List<String> getImageIds() { return imageIds; }
    public List<VideoBvo> getVideos() { return videos; }
    public LinkBvo getItemLink() { return itemLink; }
    public String getCpcTag() { return cpcTag; }
    public UserInfo getCreator() { return creator; }
    public String getDistrictId() { return districtId; }
    public String getDistrictName() { return districtName; }
    public String getAreaId() { return areaId; }
    public String getAreaName() { return areaName; }
    public ArticleStatBvo getStat() { return stat; }
    public int getShareExtScore() { return shareExtScore; }
    public int getPin() { return pin; }
    public int getRead() { return read; }
    public void setRead(int read) { this.read = read; }
    public int getUpdateTime() { return updateTime; }
    public int getArticleTime() { return articleTime; }
}
