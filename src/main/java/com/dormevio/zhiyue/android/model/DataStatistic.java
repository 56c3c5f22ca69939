package com.dormevio.zhiyue.android.model;

/**
 * Where the user came from, for statistics sent with later requests: the push that opened the app
 * and the centre page in use.
 */
public class DataStatistic {
    String currentPush;
    String currentCenter;
    String currentSt;

    public void setCurrentPush(String prefix, String id) {
        currentPush = id == null ? prefix : prefix + id;
    }

    public String getCurrentPush() {
        return currentPush;
    }

    public void setCurrentCenter(String center, String id) {
        currentCenter = id == null ? center : center + "_" + id;
    }

    public String getCurrentCenter() {
        return currentCenter;
    }

    /** The choice page in use (the street tab sets "st_choose"). */
    public void setCurruntSt(String st, String id) {
        currentSt = id == null ? st : st + "_" + id;
    }

    public void clear() {
        currentSt = null;
        currentPush = null;
        currentCenter = null;
    }
}
