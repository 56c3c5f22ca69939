package com.dormevio.zhiyue.android.api.model.meta;

/**
 * Startup settings of the app.
 */
public class AppStartup {

    /** The area a city app falls back to. */
    public static class MainArea {
        int areaId;
        String areaName;

        public MainArea(int areaId, String areaName) {
            this.areaId = areaId;
            this.areaName = areaName;
        }

        public int getAreaId() { return areaId; }
        public String getAreaName() { return areaName; }
    }
}
