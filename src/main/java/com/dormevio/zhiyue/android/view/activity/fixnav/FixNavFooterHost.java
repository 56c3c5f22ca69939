package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * A clip picked from the collection button opens posting for it; an anonymous user logs in first
 * and onActivityResult (request code 1) posts to the held clip.
 */
class FixNavFooterHost implements FixNavFooter.ClipSelectListener {
    final FixNavActivity activity;
    final ZhiyueApplication application;

    FixNavFooterHost(FixNavActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClipSelected(ClipMeta meta) {
        if (application.getModel().isUserAnonymous()) {
            activity.pendingContent = meta.getId();
            VipLoginActivity.startForResult(activity, 1);
        } else {
            activity.openTougaoOrSubject(meta.getId());
        }
    }
}
