/*
 * Moves the navigation pager to the page named in each message's what field. A message for page 1
 * posts a follow-up for page 0 after 1.5 seconds, and page 0 ends the sequence.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final ChattingTaskListController controller;

    AutoScrollHandler(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        controller.navigationPager.setCurrentItem(msg.what, true);
        if (msg.what != 0) {
            if (msg.what <= 1) {
                Message message = Message.obtain();
                message.what = 0;
                controller.handler.sendMessageDelayed(message, 1500);
            }
        }
    }
}
