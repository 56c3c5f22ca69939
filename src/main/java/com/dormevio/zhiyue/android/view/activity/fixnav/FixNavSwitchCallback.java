package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Footer taps land here: the activity switches the page, then the footer moves its selection.
 * The completion is kept on the activity, since a switch through a login screen completes in
 * onActivityResult.
 */
class FixNavSwitchCallback implements FixNavFooter.NavActionCallback {
    final FixNavActivity activity;
    final ZhiyueApplication application;

    FixNavSwitchCallback(FixNavActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onNavSwitch(int fromType, FixNavFooter.NavItemTag toTag, ClipMeta meta, FixNavFooter.NavSwitchCallback completeCallback) {
        activity.navListener = completeCallback;
        activity.startNavItem(fromType, toTag, meta);
        if (completeCallback != null) {
            completeCallback.onSwitchComplete();
        }
    }

    @Override
    public void onNavReset() {
        activity.refreshNavPages();
    }
}
