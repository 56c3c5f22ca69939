/*
 * Rebuilds the More tab's title on each resume from the app's clip list.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The "More" tab: the clips listed under more.
 */
public class MoreManager extends ManagedView {

    public MoreManager(Activity activity, View content) {
        super(activity, content);
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        // For example, with clips A, B and C where only B and C are in More, the title is the more
        // label, then B, then C, each on its own line; with no clip list only the label shows.
        StringBuilder text = new StringBuilder(activity.getString(R.string.nav_fix_more));
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips != null) {
            for (ClipMeta clip : clips.getClips()) {
                if (clips.inMore(clip.getId())) {
                    text.append('\n').append(clip.getName());
                }
            }
        }
        setPageTitle(text);
    }
}
