package com.dormevio.zhiyue.android.view.audio;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayerManager;

import java.io.File;

/**
 * Plays a downloaded clip through the screen's player manager: onStarted gets an empty message
 * once it plays (or the reason it cannot), onPlayFinished when it ends.
 */
public class AudioPlayTask extends AsyncTask<Void, Void, AudioPlayer> {

    public interface Callback {
        void onStarted(String msg);

        void onPlayFinished();

        void onError(String msg);
    }

    final File file;
    final AudioPlayerManager manager;
    Callback callback;

    public AudioPlayTask(File file, AudioPlayerManager manager) {
        this.file = file;
        this.manager = manager;
    }

    public AudioPlayTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AudioPlayer doInBackground(Void... params) {
        return manager.getPlayer(file.getAbsolutePath());
    }

    // the media player is made and started on the main thread, which hears its end
    @Override
    protected void onPostExecute(AudioPlayer player) {
        try {
            player.play(new Runnable() {
                @Override
                public void run() {
                    callback.onPlayFinished();
                }
            });
            callback.onStarted("");
        } catch (Exception e) {
            Logger.e("AudioPlayTask", "cannot play " + file, e);
            callback.onStarted("未知错误");
        }
    }
}
