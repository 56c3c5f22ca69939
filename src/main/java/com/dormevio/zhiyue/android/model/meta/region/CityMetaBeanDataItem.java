package com.dormevio.zhiyue.android.model.meta.region;

/**
 * An area of the city the feed can be narrowed to.
 */
public class CityMetaBeanDataItem {
    int areaId;
    String name;

    public int getAreaId() { return areaId; }
    public String getName() { return name; }
}
