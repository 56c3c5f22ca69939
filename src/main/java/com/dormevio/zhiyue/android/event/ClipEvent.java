package com.dormevio.zhiyue.android.event;

/**
 * Posted when a clip is chosen for posting: what, where from, position, clip id and tag.
 */
public class ClipEvent {
    public final int type;
    public final int from;
    public final int position;
    public final String clipId;
    public final String tag;

    public ClipEvent(int type, int from, int position, String clipId, String tag) {
        this.type = type;
        this.from = from;
        this.position = position;
        this.clipId = clipId;
        this.tag = tag;
    }
}
