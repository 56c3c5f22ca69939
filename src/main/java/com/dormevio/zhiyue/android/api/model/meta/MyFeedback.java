package com.dormevio.zhiyue.android.api.model.meta;

/**
 * Feedback on the user's contributions: how many new messages.
 */
public class MyFeedback {
    public int count;

    public boolean noMessage() {
        return count == 0;
    }
}
