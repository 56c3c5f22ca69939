package com.dormevio.zhiyue.android.utils.audio;

/**
 * One clip plays at a time: asking for another file's player stops the current one.
 */
public class AudioPlayerManager {
    AudioPlayer current;

    public synchronized AudioPlayer getPlayer(String path) {
        if (current == null || !current.path.equals(path)) {
            if (current != null) current.stop();
            current = new AudioPlayer(path);
        }
        return current;
    }
}
