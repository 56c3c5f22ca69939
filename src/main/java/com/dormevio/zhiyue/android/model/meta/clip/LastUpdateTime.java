package com.dormevio.zhiyue.android.model.meta.clip;

/** When a keyed list was last refreshed. */
public class LastUpdateTime {
    String key;
    long time;

    public LastUpdateTime(String key, long time) {
        this.key = key;
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public long getTime() {
        return time;
    }
}
