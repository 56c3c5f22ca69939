package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Rong IM's client: an in-memory chat service (the conversations it holds, notification status per conversation); results come back on the main thread. */
public final class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation.ConversationNotificationStatus> statuses = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private final List<Conversation> conversations = new ArrayList<>();

    /**
     * Lists only conversations opened through ConversationFragment in this process, where the real
     * client lists those its IM service stores.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(conversations);
        main.post(() -> callback.onSuccess(list));
    }

    /** Holds the conversation, once per type and target (the message view opens it). */
    public void openConversation(Conversation.ConversationType type, String targetId, String title) {
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) return;
        }
        conversations.add(Conversation.obtain(type, targetId, title));
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = statuses.get(type.getName() + ":" + targetId);
        main.post(() -> callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (targetId == null || targetId.isEmpty()) {
            main.post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
            return;
        }
        statuses.put(type.getName() + ":" + targetId, status);
        main.post(() -> callback.onSuccess(status));
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    /**
     * Only PARAMETER_ERROR exists here, while Rong's real ErrorCode has many more codes.
     */
    public enum ErrorCode {
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
