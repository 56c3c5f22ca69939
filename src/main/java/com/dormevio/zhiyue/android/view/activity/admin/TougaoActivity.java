package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;
import com.dormevio.zhiyue.android.view.navigation.router.Navigator;

/**
 * Writing a post: shows the clip it goes to (extra "clipId"), a text box and send; a sent post
 * offers to share it.
 */
public class TougaoActivity extends TitleActivity {

    public static void start(Activity activity, String clipId, String source) {
        ClipMeta clip = clipId == null ? null : ZhiyueApplication.getInstance().getModel().getAppClips().getClip(clipId);
        activity.startActivity(intent(activity, TougaoActivity.class, clip == null ? "" : clip.getName())
                .putExtra("clipId", clipId).putExtra("source", source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tougao_post);
        ((TextView) findViewById(R.id.page_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.bt_tougao_send).setOnClickListener(new TougaoSendClickListener(this));
    }

    /** After the login that posting asked for: posting opens when it succeeded. */
    public static void startAfterLogin(Activity activity, int resultCode, Navigator navigator) {
        if (resultCode == 1) {
            start(activity, null, null);
        }
    }
}
