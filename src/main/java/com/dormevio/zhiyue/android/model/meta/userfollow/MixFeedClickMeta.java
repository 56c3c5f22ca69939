package com.dormevio.zhiyue.android.model.meta.userfollow;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * What a tapped feed row hands its click listener: its flag ("top", "share" or ""), the hot-feed
 * note and the clip it came from.
 */
public class MixFeedClickMeta {
    public final String flag;
    public final FeedInfoBvo feedInfo;
    public final ClipMeta clip;

    public MixFeedClickMeta(String flag, FeedInfoBvo feedInfo, ClipMeta clip) {
        this.flag = flag;
        this.feedInfo = feedInfo;
        this.clip = clip;
    }
}
