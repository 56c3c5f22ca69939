/*
 * Opens the discussion area screen with a title, and defines Params, the bundle of page settings
 * that CommunityManager reads its title from.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.client.ContribApi;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * The discussion area screen: shows its title.
 */
public class CommunityActivity extends TitleActivity {

    /**
     * Every value is set once in the constructor and can't change;
     * CommunityManager.onResumeRefresh reads only the title.
     */
    public static class Params {
        public final String title;
        public final boolean showBack;
        public final boolean showPost;
        public final boolean mine;
        public final String userId;
        public final ContribApi.ContribScope scope;
        public final boolean hasNewMessage;

        public Params(String title, boolean showBack, boolean showPost, boolean mine, String userId,
                      ContribApi.ContribScope scope, boolean hasNewMessage) {
            this.title = title;
            this.showBack = showBack;
            this.showPost = showPost;
            this.mine = mine;
            this.userId = userId;
            this.scope = scope;
            this.hasNewMessage = hasNewMessage;
        }
    }

    /**
     * Builds the intent with TitleActivity's intent helper from this class and the title.
     */
    public static void start(Activity activity, String title) {
        activity.startActivity(intent(activity, CommunityActivity.class, title));
    }
}
