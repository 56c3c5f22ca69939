/*
 * Builds the fixed list of share targets a share grid shows. Each target gets the same icon size,
 * which is converted once from the requested dp value to pixels.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The share targets of a share grid, with icons of the given size.
 */
public class ShareTargetFactory {

    public static List<ShareTarget> createShareTargets(Activity activity, int iconSizeDp) {
        // The size is converted once here and reused, so all four targets get exactly the same
        // pixel size.
        int size = DensityUtils.dp2px(activity, iconSizeDp);
        List<ShareTarget> targets = new ArrayList<>();
        targets.add(new ShareTarget("微信", R.drawable.share_wechat, "com.tencent.mm", size));
        // This target uses the same package name as the entry above, so both targets open the same
        // app.
        targets.add(new ShareTarget("朋友圈", R.drawable.share_moments, "com.tencent.mm", size));
        targets.add(new ShareTarget("QQ", R.drawable.share_qq, "com.tencent.mobileqq", size));
        targets.add(new ShareTarget("微博", R.drawable.share_weibo, "com.sina.weibo", size));
        return targets;
    }
}
