/*
 * Receives the Rong IM conversation list for one fragment and puts it into that fragment's
 * adapter. On failure it only logs the error code's message.
 */
package com.dormevio.zhiyue.android.utils.im;

import com.dormevio.zhiyue.android.utils.Logger;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final CuttConversationListFragment fragment;

    ConversationListCallback(CuttConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        // Replaces the adapter's whole content. The fragment's view must exist by now, since its
        // adapter is created in onCreateView.
        fragment.adapter.setConversations(conversations);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        Logger.e("CuttConversationListFragment", "conversations: " + e.getMessage());
    }
}
