package com.dormevio.zhiyue.android.model.meta.region;

/**
 * The big-city area lookup's answer: code "0" with the area found.
 */
public class CityMetaGetBean {
    String code;
    CityMetaBeanDataItem data;

    public String getCode() { return code; }
    public CityMetaBeanDataItem getData() { return data; }
}
