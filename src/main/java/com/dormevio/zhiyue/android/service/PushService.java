package com.dormevio.zhiyue.android.service;

import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles push messages of an app environment one after another off the main thread.
 */
public class PushService {
    final Context context;
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PushService(Context context) {
        this.context = context;
    }

    /** Runs the task after those submitted before it, whatever its urgency. */
    public void submit(Runnable task, boolean urgent) {
        executor.execute(task);
    }

    public void shutdown() {
        executor.shutdown();
    }

    /** Removes every notification the app shows. */
    public void clearHistory() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
