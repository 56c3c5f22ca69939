/*
 * Holds the views of one voice clip player and drives them through four display states. Callers
 * assign the public view fields, load animation frames, then call bind, which creates a
 * VoiceActions for the clip and resets to idle. setState must not run before frames are loaded and
 * bind has run, since it touches frameAnimation and actions. Each state picks which VoiceActions
 * listener handles taps on the whole content view: play when idle or loading, pause while playing,
 * resume when paused.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.audio.AudioPlayerManager;
import com.dormevio.zhiyue.android.view.audio.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.audio.AudioPlayTask;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayerView {
    public View contentView;
    public ImageView playIcon;

    public ImageView stopIcon;

    public ProgressBar progressBar;

    public ImageView voiceImage;

    public TextView durationText;

    public AnimationDrawable frameAnimation;

    public VoiceActions actions;

    /**
     * Builds a looping animation from drawable resource names looked up in the app package, with
     * each frame shown for 300 ms, and sets it on the voice image. A null list or a missing image
     * does nothing. Calling again appends frames to the same animation rather than replacing them.
     */
    public void loadFrames(Context context, List<String> frameNames) {
        if ((frameNames != null) && (this.voiceImage != null)) {
            if (this.frameAnimation == null) {
                this.frameAnimation = new AnimationDrawable();
            }
            for (String f : frameNames) {
                Resources rs = context.getResources();
                Drawable drawable = rs.getDrawable(rs.getIdentifier(f,
                        "drawable", context.getPackageName()));
                this.frameAnimation.addFrame(drawable, 300);
            }
            this.frameAnimation.setOneShot(false);
            this.voiceImage.setImageDrawable(this.frameAnimation);
        }
    }

    public void loadDefaultFrames(Context context) {
        List<String> frames = new ArrayList<>(3);
        frames.add("comment_voice_1");
        frames.add("comment_voice_2");
        frames.add("comment_voice_3");
        loadFrames(context, frames);
    }

    public void setDuration(long duration) {
        // A duration of 12 is shown as 12 followed by a double quote mark.
        this.durationText.setText(duration + "\"");
    }

    public void reset() {
        setState(0);
    }

    /**
     * Replaces any earlier actions, so setState installs listeners from the new clip. It must
     * follow loadFrames, because reset stops the animation.
     */
    public void bind(Context context, AudioPlayerManager am, String audioFile, String audioKey, boolean autoStart) {
        this.actions = new VoiceActions(context, am, audioFile, audioKey, autoStart);
        reset();
    }

    // 0: idle, 1: loading, 2: playing, 3: paused
    protected void setState(int state) {
        // frameAnimation must already exist from loadFrames. States outside 0–3 change nothing.
        switch (state) {
            case 0:
                // Idle and loading both keep the play listener; loading differs only in showing
                // the progress bar.
                this.contentView.setOnClickListener(this.actions
                        .getPlayListener());
                this.playIcon.setVisibility(View.VISIBLE);
                this.stopIcon.setVisibility(View.INVISIBLE);
                this.progressBar.setVisibility(View.INVISIBLE);
                this.voiceImage.setVisibility(View.INVISIBLE);
                this.frameAnimation.stop();
                break;
            case 1:
                this.contentView.setOnClickListener(this.actions
                        .getPlayListener());
                this.playIcon.setVisibility(View.VISIBLE);
                this.stopIcon.setVisibility(View.INVISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.voiceImage.setVisibility(View.INVISIBLE);
                this.frameAnimation.stop();
                break;
            case 2:
                this.contentView.setOnClickListener(this.actions
                        .getPauseListener());
                this.playIcon.setVisibility(View.GONE);
                this.stopIcon.setVisibility(View.INVISIBLE);
                this.progressBar.setVisibility(View.INVISIBLE);
                this.voiceImage.setVisibility(View.VISIBLE);
                this.frameAnimation.start();
                break;
            case 3:
                this.contentView.setOnClickListener(this.actions
                        .getResumeListener());
                this.playIcon.setVisibility(View.GONE);
                this.stopIcon.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.INVISIBLE);
                this.voiceImage.setVisibility(View.VISIBLE);
                this.frameAnimation.stop();
        }
    }

    /**
     * Per-clip state plus listeners and callbacks built lazily for one bind. Each getter creates
     * its object once and then returns the same one, so setState reinstalls a single listener
     * instance rather than a new one per state change.
     */
    public class VoiceActions {
        /**
         * Lets the listeners and callbacks reach the owning view to change its state.
         */
        final VoicePlayerView player = VoicePlayerView.this;
        final Context context;

        final AudioPlayerManager audioManager;
        public final String audioFile;
        public final String audioKey;
        public final boolean autoStart;
        /**
         * Set by the download callback when a file comes back; the pause and resume listeners do
         * nothing while it is empty.
         */
        public String audioPath = null;
        View.OnClickListener resumeListener = null;

        View.OnClickListener pauseListener = null;


        View.OnClickListener playListener = null;

        AudioDownloadTask.Callback downloadCallback = null;

        AudioPlayTask.Callback playbackCallback = null;

        public VoiceActions(Context context,
                            AudioPlayerManager audioManager,
                            String audioFile, String audioKey, boolean autoStart) {
            this.context = context;
            this.audioManager = audioManager;
            this.audioFile = audioFile;
            this.audioKey = audioKey;
            this.autoStart = autoStart;
        }


        public AudioPlayTask.Callback getPlaybackCallback() {
            if (this.playbackCallback == null) {
                this.playbackCallback = new VoicePlaybackCallback(this);
            }
            return this.playbackCallback;
        }

        public AudioDownloadTask.Callback getDownloadCallback() {
            if (this.downloadCallback == null) {
                this.downloadCallback = new VoiceDownloadCallback(this);
            }
            return this.downloadCallback;
        }

        public View.OnClickListener getResumeListener() {
            if (this.resumeListener == null) {
                this.resumeListener = new VoicePlayClickListener(this);
            }
            return this.resumeListener;
        }

        public View.OnClickListener getPauseListener() {
            if (this.pauseListener == null) {
                this.pauseListener = new VoicePauseClickListener(this);
            }
            return this.pauseListener;
        }

        public View.OnClickListener getPlayListener() {
            if (this.playListener == null) {
                this.playListener = new VoicePlayListener(this);
            }
            return this.playListener;
        }

    }
}
