/*
 * Runs the callback's uploadComment on a background executor thread, then posts the outcome back
 * to the main looper. There, onUploadResult receives the ok flag and the message.
 */
package com.dormevio.zhiyue.android.view.async;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;

import org.apache.http.HttpException;

import java.util.concurrent.Executors;

/**
 * Uploads a comment off the main thread and reports the outcome on it (ok: code 0).
 */
public class CommentUploadTask {

    public interface UploadCallback {
        void onUploadResult(boolean ok, ActionMessage am);

        ActionMessage uploadComment() throws HttpException, com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
    }

    final UploadCallback callback;

    public CommentUploadTask(UploadCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        // The handler is bound to the main looper here, so the result is delivered there no matter
        // which thread calls execute.
        final Handler main = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ActionMessage am;
                try {
                    am = callback.uploadComment();
                } catch (Exception e) {
                    Logger.e("CommentUploadTask", "upload failed", e);
                    // A thrown exception becomes a message with code -1 and the exception's text,
                    // so the callback sees ok false rather than the exception itself.
                    am = new ActionMessage(-1, e.getMessage());
                }
                final ActionMessage result = am;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // ok needs a non-null message with code 0; a null return from
                        // uploadComment gives ok false and a null message.
                        callback.onUploadResult(result != null && result.getCode() == 0, result);
                    }
                });
            }
        });
    }
}
