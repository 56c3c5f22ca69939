package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * The chat page's column: the navigation entries and the headline.
 */
public class MpColumnBvo {
    public List<MpColumnNavigation> navigation;
    public MpColumnHeadLine headLine;

    public List<MpColumnNavigation> getNavigation() { return navigation; }
    public MpColumnHeadLine getHeadLine() { return headLine; }
}
