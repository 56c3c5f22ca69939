package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Marks footer items: the trailing item's cue dot shows while there is something unread.
 */
public class NavBadgeHelper {

    /** Clips carry no badge count, so a clip item shows none. */
    public static void showBadge(Context context, ViewGroup itemView, ClipMeta clip) {
    }

    public static void showCueRound(Context context, ImageView cue) {
        cue.setVisibility(ZhiyueApplication.getInstance().hasUnread() ? View.VISIBLE : View.GONE);
    }
}
