/*
 * Starts the subject posting screen for a result, titled with the clip's name looked up among the
 * app's clips.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * Posting to a subject clip: shows the clip it posts to.
 */
public class SubjectPostActivity extends TitleActivity {

    public static void start(Activity activity, String clipId, String source, int requestCode) {
        ClipMeta clip = ZhiyueApplication.getInstance().getModel().getAppClips().getClip(clipId);
        // An id not found among the app's clips gives an empty title instead of a null name.
        activity.startActivityForResult(intent(activity, SubjectPostActivity.class, clip == null ? "" : clip.getName())
                .putExtra("clipId", clipId).putExtra("source", source), requestCode);
    }
}
