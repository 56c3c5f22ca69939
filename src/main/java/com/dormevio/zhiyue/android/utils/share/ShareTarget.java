package com.dormevio.zhiyue.android.utils.share;

/**
 * A place to share to: its name, icon and the app that receives the share.
 */
public class ShareTarget {
    final String name;
    final int icon;
    final String packageName;
    final int iconSize;

    ShareTarget(String name, int icon, String packageName, int iconSize) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
        this.iconSize = iconSize;
    }
}
