package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's clips: all of them, the fixed navigation in footer order, the ids shown under "More"
 * and the optional centre clip of the VIP footer.
 */
public class ClipMetaList {
    public List<ClipMeta> clips = new ArrayList<ClipMeta>();
    public List<ClipMeta> fixClip = new ArrayList<ClipMeta>();
    public List<String> more = new ArrayList<String>();
    public ClipMeta centerClipMeta;

    public List<ClipMeta> getClips() { return clips; }
    public List<ClipMeta> getFixClip() { return fixClip; }
    public ClipMeta getCenterClipMeta() { return centerClipMeta; }

    public int size() {
        return clips.size();
    }

    public ClipMeta getFirstFixClip() {
        return fixClip.isEmpty() ? null : fixClip.get(0);
    }

    public boolean inMore(String clipId) {
        return more.contains(clipId);
    }

    public ClipMeta getClip(String clipId) {
        for (ClipMeta clip : clips) {
            if (clip.getId() != null && clip.getId().equals(clipId)) {
                return clip;
            }
        }
        return null;
    }

    /** The dating column (type 39), if the app has one. */
    public ClipMeta getJiaoYouClip() {
        for (ClipMeta clip : clips) {
            if (clip.getColumnType() == 39) {
                return clip;
            }
        }
        return null;
    }
}
