package com.dormevio.zhiyue.android.view.activity.chatting;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import io.rong.imlib.model.Conversation;

/**
 * One IM conversation, opened by the uri ChattingLauncher builds: its title, the IM library's
 * message view, and a way to its settings.
 */
public class ChattingRongCloudActivity extends ZhiyueActivity {
    boolean group;
    String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_conversation);
        Uri uri = getIntent().getData();
        group = Conversation.ConversationType.GROUP.getName().equals(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        ((TextView) findViewById(R.id.header_title)).setText(uri.getQueryParameter("title"));
        findViewById(R.id.btn_conversation_setting).setOnClickListener(new ConversationSettingClickListener(this));
    }
}
