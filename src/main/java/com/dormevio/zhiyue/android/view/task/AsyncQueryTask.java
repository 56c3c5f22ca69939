/*
 * A subclass implements query to fill a QueryResult. execute calls onBegin on the calling thread,
 * runs query on a shared thread pool, then posts handle to the main thread. handle gets the
 * exception (null on success) and whatever result and count query set. Set the callback before
 * calling execute.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs query() off the main thread and hands its result to the callback on the main thread.
 */
public abstract class AsyncQueryTask<T> {

    public interface LoadCallback {
        void onBegin();

        void handle(Exception ex, Object result, int count);
    }

    /** The same callback under the name some callers use. */
    public interface Callback extends LoadCallback {
    }

    public class QueryResult {
        public T result;
        public int count;
    }

    /**
     * One cached pool serves all tasks: it reuses idle threads and adds new ones as needed, so
     * tasks started together run side by side.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    LoadCallback callback;

    protected abstract void query(QueryResult result) throws Exception;

    public AsyncQueryTask<T> setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        // Runs at once, on the thread that calls execute, before any background work.
        if (callback != null) callback.onBegin();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Each run gets a new result. If query throws, it keeps whatever query set before
                // the throw, and count stays 0 unless query set it.
                final QueryResult r = new QueryResult();
                Exception error = null;
                try {
                    query(r);
                } catch (Exception e) {
                    error = e;
                }
                final Exception ex = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read here, on the main thread, not when execute starts;
                        // a null callback means the outcome is dropped.
                        if (callback != null) callback.handle(ex, r.result, r.count);
                    }
                });
            }
        });
    }
}
