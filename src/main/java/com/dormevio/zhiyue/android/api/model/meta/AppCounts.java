package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A user's counters in the app: the contributions' feedback.
 */
public class AppCounts {
    public MyFeedback contrib;

    public MyFeedback getContrib() { return contrib; }
}
