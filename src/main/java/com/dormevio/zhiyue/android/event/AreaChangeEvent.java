package com.dormevio.zhiyue.android.event;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

/**
 * Posted by the area picker: the picked area and its position in the picker's list.
 */
public class AreaChangeEvent {
    public final int position;
    public final CityMetaBeanDataItem areaItem;

    public AreaChangeEvent(int position, CityMetaBeanDataItem areaItem) {
        this.position = position;
        this.areaItem = areaItem;
    }
}
