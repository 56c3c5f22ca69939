/*
 * Hosts the chat task list controller in its own activity: start turns Params into intent extras,
 * onCreate rebuilds Params from those extras and initializes the controller with them, and every
 * resume shows the same Params again once init has succeeded. Saving state is delegated to the
 * controller.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The chat list as a screen of its own (when the footer has no chat tab).
 */
public class ChattingListRongCloudActivity extends ZhiyueActivity {
    ChattingTaskListController controller;
    Params params;

    /** The conversation a chat page opens with: target, title, group or private, task. */
    public static class Params {
        public final String targetId;
        public final String title;
        final boolean group;
        final String task;

        public Params(String targetId, String title, boolean group, String task) {
            this.targetId = targetId;
            this.title = title;
            this.group = group;
            this.task = task;
        }

        public Params(String targetId, String title, boolean group) {
            this(targetId, title, group, null);
        }

        public boolean isGroup() {
            return group;
        }

        public String getTask() {
            return task;
        }

        static Params from(Intent intent) {
            String title = intent.getStringExtra("title");
            // Missing extras give a null target and task, a fixed fallback title, and a private
            // conversation, since isGroup defaults to false.
            return new Params(intent.getStringExtra("targetId"), title == null ? "消息" : title,
                    intent.getBooleanExtra("isGroup", false), intent.getStringExtra("task"));
        }
    }

    public static void start(Activity activity, Params params) {
        Intent intent = new Intent(activity, ChattingListRongCloudActivity.class);
        // Null params send no extras, so the new screen falls back to the defaults of from.
        if (params != null) {
            intent.putExtra("targetId", params.targetId).putExtra("title", params.title)
                    .putExtra("isGroup", params.group).putExtra("task", params.task);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_task_list);
        // Read before init so that init and each later show receive the same Params object.
        params = Params.from(getIntent());
        controller = new ChattingTaskListController(this);
        controller.init(savedInstanceState, params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows only after a successful init; fromNew is passed as true on every resume, including
        // the first one right after onCreate.
        if (controller.isInitialized()) {
            controller.show(params, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }
}
