/*
 * Holds one column as the server lists it, with public fields whose getters return them unchanged,
 * so writing a field shows through its getter at once. ClipMetaList finds a clip by calling equals
 * on getId(), skipping clips whose id is null, and takes the first clip with columnType 39 as the
 * dating column.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

/**
 * A column (clip) of the app as the server lists it. columnType decides the footer tag and page.
 */
public class ClipMeta {
    public String id;
    public String name;
    public String htext;
    public int columnType;
    public int type;
    /**
     * CardLink.getType(showType, appMode) returns this value unchanged, whatever appMode is.
     */
    public int showType;
    public String firstTag;
    public List<String> tags;
    /**
     * Child columns, each a full ClipMeta; ClipMetaList.getClip walks only its top-level list, so
     * a child is found there only if it is listed at the top too.
     */
    public List<ClipMeta> sub;
    public boolean lbs;
    public String params;
    public int sort;
    public String checkIcon;
    public String unCheckIcon;
    public String url;
    public String template;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getHtext() { return htext; }
    public int getColumnType() { return columnType; }
    public int getType() { return type; }
    public int getShowType() { return showType; }
    public String getFirstTag() { return firstTag; }
    public List<String> getTags() { return tags; }
    public List<ClipMeta> getSub() { return sub; }
    public boolean isLbs() { return lbs; }
    public String getParams() { return params; }
    public int getSort() { return sort; }
    public String getCheckIcon() { return checkIcon; }
    public String getUnCheckIcon() { return unCheckIcon; }
    public String getUrl() { return url; }
    public String getTemplate() { return template; }
}
