package com.dormevio.zhiyue.android.model.meta.region;

/**
 * A region of a portal app: its own id, the id of the app that serves it, and its distance in
 * meters from the location the list was loaded for (0 when unknown).
 */
public class PortalRegion {

    private String id;
    private String name;
    private String appId;
    private int distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public int getDistance() {
        return distance;
    }
}
