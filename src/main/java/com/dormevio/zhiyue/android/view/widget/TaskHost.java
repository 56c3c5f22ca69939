package com.dormevio.zhiyue.android.view.widget;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * Refreshes a page a while later; a new request replaces one still waiting.
 */
public class TaskHost {
    final ManagedView helper;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable task = new DeferredTaskRunnable(this);

    public TaskHost(ManagedView helper) {
        this.helper = helper;
    }

    public void refreshLater(long delayMs) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMs);
    }
}
