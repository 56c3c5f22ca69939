/*
 * Builds a conversation uri from type, target id and title and starts it as a view intent; the
 * entry points differ only in conversation type and in which argument becomes the title, and
 * saveState copies a chat page's params into a bundle under the intent extra keys.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.rong.imlib.model.Conversation;

/**
 * Opens IM conversations (the IM library's conversation screen, by its uri) and keeps the chat
 * page's conversation across a restart.
 */
public class ChattingLauncher {

    /** A group conversation by its id. */
    public static void start(Context context, String groupId) {
        open(context, Conversation.ConversationType.GROUP, groupId, "");
    }

    /** The conversation of a chat task. */
    public static void start(Context context, String taskId, String task) {
        open(context, Conversation.ConversationType.GROUP, taskId, task);
    }

    public static void startPrivateChatting(Context context, String name, String targetId) {
        open(context, Conversation.ConversationType.PRIVATE, targetId, name);
    }

    static void open(Context context, Conversation.ConversationType type, String targetId, String title) {
        // For a group with target 42 and title T: scheme rong, host the package name, path
        // conversation then the group type's name, query targetId=42 and title=T; a null title
        // becomes empty.
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        // NEW_TASK lets a plain Context, not only an Activity, start the screen.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void saveState(ChattingListRongCloudActivity.Params params, Bundle outState) {
        if (params != null && outState != null) {
            outState.putString("targetId", params.targetId);
            outState.putString("title", params.title);
            outState.putBoolean("isGroup", params.isGroup());
            outState.putString("task", params.getTask());
        }
    }
}
