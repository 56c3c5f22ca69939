/*
 * Holds what the home screen is opened with as public mutable fields: the push and its type, and a
 * clip description set in one call by withClip. copy builds a new instance from the push fields
 * and the title and nav flags, then passes every clip field through withClip. As a result, the new
 * instance shares the same tags and sub list objects with the original.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import java.util.List;

/**
 * What the home page shows: the push it was opened with, or the clip a footer tag routes to.
 */
public class MainMeta {
    public PushVO pushVO;
    public String pushType;
    public String clipId;
    public String firstTag;
    public String name;
    public MainFeed.MainModel mainModel;
    public int showType;
    public boolean clipFeed;
    public List<String> tags;
    public List<ClipMeta> sub;
    public boolean lbs;
    public String params;
    public boolean showTitle = true;
    public boolean fromNav;

    public PushVO getPushVO() { return pushVO; }
    public String getPushType() { return pushType; }
    public String getClipId() { return clipId; }
    public String getName() { return name; }

    /**
     * A field added to this class must be set here or through withClip's parameters, or copies
     * will lose it.
     */
    public MainMeta copy() {
        MainMeta m = new MainMeta();
        m.pushVO = pushVO;
        m.pushType = pushType;
        m.showTitle = showTitle;
        m.fromNav = fromNav;
        return m.withClip(clipId, firstTag, name, mainModel, showType, clipFeed, tags, sub, lbs, params);
    }

    /**
     * Returns this so it can chain after new or setFromNav; every clip field is overwritten, null
     * arguments included.
     */
    public MainMeta withClip(String clipId, String firstTag, String name, MainFeed.MainModel mainModel, int showType,
                             boolean clipFeed, List<String> tags, List<ClipMeta> sub, boolean lbs, String params) {
        this.clipId = clipId;
        this.firstTag = firstTag;
        this.name = name;
        this.mainModel = mainModel;
        this.showType = showType;
        this.clipFeed = clipFeed;
        this.tags = tags;
        this.sub = sub;
        this.lbs = lbs;
        this.params = params;
        return this;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public MainMeta setFromNav(boolean fromNav) {
        this.fromNav = fromNav;
        return this;
    }
}
