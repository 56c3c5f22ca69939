/*
 * Sizes the chat list container to fit the conversation list. Each time the fragment reports a new
 * non-zero count, the height becomes 64 dp per conversation.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListAdapter;

class ConversationListNotifyListener implements CuttConversationListAdapter.NotifyDataSetChangedListener {
    final ChattingTaskListController controller;

    ConversationListNotifyListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onNotifyDataSetChanged(int listSize) {
        Logger.d("ChattingTaskListActivityController", "fragment onNotifyDataSetChanged listSize\uff1a " + listSize);

        try {
            if (listSize > 0) {
                if (controller.conversationCount != listSize) {
                    controller.conversationCount = listSize;
                    // For example, 3 conversations give 192 dp, which dp2px converts to pixels. A
                    // count of 0 or an unchanged count leaves the height alone, and any failure,
                    // such as a missing lay_list view, is only logged.
                    int fragmentHeight = 64 * listSize;
                    Logger.d("ChattingTaskListActivityController", "onNotifyDataSetChanged  fragmentHeight: " + fragmentHeight);
                    LinearLayout linearLayout = (LinearLayout) controller.findViewById(R.id.lay_list);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(controller.getActivity(), fragmentHeight);
                    linearLayout.setLayoutParams(layoutParams);
                }

            }
        } catch (Exception e) {
            Logger.e("ChattingTaskListActivityController", "onNotifyDataSetChanged error ", e);
        }
    }
}
