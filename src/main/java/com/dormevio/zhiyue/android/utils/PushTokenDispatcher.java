package com.dormevio.zhiyue.android.utils;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tells waiting parties (the splash) that start-up initialisation has finished or a push token
 * arrived. Each dispatch counts in ZhiyueApplication.atomicCount, which the splash checks before
 * it registers a callback; callbacks run on the main thread.
 */
public class PushTokenDispatcher {
    public interface Callback {
        void onPushToken(String token);
    }

    private static final PushTokenDispatcher INSTANCE = new PushTokenDispatcher();

    private final List<Callback> callbacks = new ArrayList<>();

    public static PushTokenDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
            // a dispatch between the caller's count check and this call has passed it by
            ZhiyueApplication app = ZhiyueApplication.getInstance();
            if (app != null && app.atomicCount.get() >= 1) {
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(Collections.singletonList(callback), null));
            }
        }
    }

    public synchronized void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void dispatch(final String token) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        final List<Callback> copy;
        synchronized (this) {
            if (app != null) {
                app.atomicCount.incrementAndGet();
            }
            copy = new ArrayList<>(callbacks);
        }
        Logger.d("PushTokenDispatcher", "dispatch " + token + " to " + copy.size());
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(copy, token));
    }

    static final class DispatchRunnable implements Runnable {
        final List<Callback> callbacks;
        final String token;

        DispatchRunnable(List<Callback> callbacks, String token) {
            this.callbacks = callbacks;
            this.token = token;
        }

        @Override
        public void run() {
            for (Callback c : callbacks) {
                c.onPushToken(token);
            }
        }
    }
}
