/*
 * Launches other screens from the activity it was made with. Each method either calls the target
 * screen's static start helper or builds a plain Intent, with that activity as the context. The
 * activity is its only state. gotoClip and openDistrictSquare start nothing when their clip, or
 * the square class the application gives, is null.
 */
package com.dormevio.zhiyue.android.view.navigation.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

/**
 * The screens a page opens on top of the main screen.
 */
public class Navigator {
    final Activity activity;

    public Navigator(Activity activity) {
        this.activity = activity;
    }

    public void gotoVipCenter(VipCenterActivity.Params params) {
        VipCenterActivity.start(activity, params);
    }

    public void gotoChatting(String taskId, String task) {
        ChattingLauncher.start(activity, taskId, task);
    }

    public void gotoChattingList(ChattingListRongCloudActivity.Params params) {
        ChattingListRongCloudActivity.start(activity, params);
    }

    /**
     * Opens the community screen by the clip's name; a null clip opens nothing.
     */
    public void gotoClip(ClipMeta clip, boolean fromNav) {
        if (clip != null) {
            CommunityActivity.start(activity, clip.getName());
        }
    }

    public void openUrl(String url, String clipId, String name, String template) {
        SimpleBorwser.start(activity, name, url);
    }

    public void openDistrictSquare() {
        // The application decides which class is the square screen; when it returns null, nothing
        // starts.
        Class square = ZhiyueApplication.getInstance().getSquareActivityClass();
        if (square != null) {
            activity.startActivity(new Intent(activity, square));
        }
    }

    public void openNotice() {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class));
    }

    public void openOuterUrl(String url, String clipId, String name) {
        // ACTION_VIEW hands the url to whichever app the system picks for it, so the page opens
        // outside this app.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openHelp() {
        // The help page opens in SimpleBorwser, titled with the main_help string, at the url the
        // application's getWebUrl returns.
        SimpleBorwser.start(activity, activity.getString(R.string.main_help), ZhiyueApplication.getInstance().getWebUrl());
    }

    public void shareApp(String text) {
        // Null text falls back to the app's name, so the share always carries some text.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text != null ? text : activity.getString(R.string.app_name));
        // Wrapping the intent in a chooser titled nav_fix_share_app makes the system show the app
        // picker each time.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.nav_fix_share_app)));
    }
}
