/*
 * Captures a conversation's kind, target and task when built, and opens it through
 * ChattingLauncher when run, logging the target first.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Opens the conversation a push or caller handed to the chat page, once per new arrival.
 */
class ConversationTaskRunnable implements Runnable {
    final ChattingTaskListController controller;
    final boolean fromNew;
    final boolean isGroup;
    final String targetId;
    final String task;

    ConversationTaskRunnable(ChattingTaskListController controller, boolean fromNew, boolean isGroup, String targetId, String task) {
        this.controller = controller;
        this.fromNew = fromNew;
        this.isGroup = isGroup;
        this.targetId = targetId;
        this.task = task;
    }

    @Override
    public void run() {
        Logger.d("ChattingTaskListActivityController", "open conversation " + targetId);
        // The task string becomes the title in both branches: as the group conversation's title,
        // and as the name in a private chat.
        if (isGroup) {
            ChattingLauncher.start(controller.getActivity(), targetId, task);
        } else {
            ChattingLauncher.startPrivateChatting(controller.getActivity(), task, targetId);
        }
    }
}
