package com.dormevio.zhiyue.android.model.meta.clip;

/**
 * A clip as a screen holds it: its meta.
 */
public class Clip {
    ClipMeta meta;

    public Clip(ClipMeta meta) {
        this.meta = meta;
    }

    public ClipMeta getMeta() {
        return meta;
    }
}
