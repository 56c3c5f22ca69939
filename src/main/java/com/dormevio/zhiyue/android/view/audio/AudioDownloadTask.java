/*
 * Makes sure a clip's audio is in the app cache under audio/audioKey. When the cached file is
 * empty or missing, it downloads the audio through the app model on the AsyncTask background
 * thread. It then hands a Result to the callback on the main thread, and the kind of failure
 * decides whether the file, the error or neither is set.
 */
package com.dormevio.zhiyue.android.view.audio;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fetches a voice clip's audio into the cache (once per key). Without a connection the result
 * has no file; an answer refusing the clip carries its message as the error.
 */
public class AudioDownloadTask extends AsyncTask<Void, Void, AudioDownloadTask.Result> {

    public interface Callback {
        void onDownloaded(Result result);
    }

    public static class Result {
        final File file;
        final String error;

        Result(File file, String error) {
            this.file = file;
            this.error = error;
        }

        public File getFile() {
            return file;
        }

        public String getError() {
            return error;
        }
    }

    final File file;
    final String audioFile;
    final Callback callback;

    /** audioFile: the clip's id on the server; audioKey: its name in the cache. */
    public AudioDownloadTask(Context context, String audioFile, String audioKey, Callback callback) {
        // The path is fixed at construction from audioKey, so two tasks with the same key read and
        // write one cached file.
        this.file = new File(new File(context.getCacheDir(), "audio"), audioKey);
        this.audioFile = audioFile;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Void... params) {
        // File.length is 0 for a missing file as well, so any non-empty file counts as already
        // downloaded.
        if (file.length() > 0) {
            return new Result(file, null);
        }
        try {
            byte[] data = ZhiyueApplication.getInstance().getModel().audioFile(audioFile);
            // The audio subdirectory may not exist yet, so mkdirs creates it before the stream
            // opens.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            return new Result(file, null);
        } catch (ApiRequestException e) {
            Logger.e("AudioDownloadTask", "download failed " + audioFile, e);
            // An ApiRequestException with a cause gives a Result with neither file nor error. One
            // without a cause gives the file, with the exception's message as the error.
            return e.getCause() != null ? new Result(null, null) : new Result(file, e.getMessage());
        } catch (Exception e) {
            Logger.e("AudioDownloadTask", "download failed " + audioFile, e);
            return new Result(file, null);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        callback.onDownloaded(result);
    }
}
