package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;

import java.util.List;
import java.util.Map;

/**
 * One page of a mixed feed. next is "-1" on the last page; artKeys holds the keyword of an
 * article by its id.
 */
public class MixFeedBvo {
    List<MixFeedItemBvo> items;
    String next;
    Map<String, KeyTypeObj> artKeys;

    public List<MixFeedItemBvo> getItems() { return items; }
    public String getNext() { return next; }
    public Map<String, KeyTypeObj> getArtKeys() { return artKeys; }
}
