/*
 * Extends CommentDraft with the recorded file and its length; like the base fields, both are final
 * and set once in the constructor.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.File;

/**
 * A recorded voice comment and its length in seconds.
 */
public class AudioCommentDraft extends CommentDraft {
    final File audioFile;
    final int duration;

    public AudioCommentDraft(String articleId, String commentId, String commentType, String postText,
                             String entry, File audioFile, int duration) {
        // Java needs the super call first, so the five shared values are stored before the audio
        // fields.
        super(articleId, commentId, commentType, postText, entry);
        this.audioFile = audioFile;
        this.duration = duration;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public int getDuration() {
        return duration;
    }
}
