/*
 * Wraps one MediaPlayer for a fixed file path. The player is created on play and released on stop
 * or completion. play prepares synchronously, so it blocks the calling thread until the file is
 * ready. The paused flag tracks only pauses made through this wrapper.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file: start, pause, resume; released when it ends or stops.
 */
public class AudioPlayer {
    final String path;
    MediaPlayer mediaPlayer;
    boolean paused;

    AudioPlayer(String path) {
        this.path = path;
    }

    /** Plays from the start; done hears the end. */
    public void play(final Runnable done) throws IOException {
        // Releases any player left from an earlier play, so playing again starts fresh from the
        // beginning.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released before done runs, so inside done isPlaying and isPaused
                // both report false.
                stop();
                done.run();
            }
        });
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        // Valid only between play and stop or completion, because mediaPlayer is null outside that
        // span.
        mediaPlayer.pause();
        paused = true;
    }

    public boolean isPaused() {
        return mediaPlayer != null && paused;
    }

    public void resume() {
        mediaPlayer.start();
        paused = false;
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Also cleared when nothing was playing, so isPaused never outlives the player.
        paused = false;
    }
}
