/*
 * Receives playback events for a voice clip and returns the view to idle whenever playback
 * finishes or fails, showing any error text as a toast.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.audio.AudioPlayTask;

class VoicePlaybackCallback implements AudioPlayTask.Callback {
    final VoicePlayerView.VoiceActions actions;

    VoicePlaybackCallback(VoicePlayerView.VoiceActions a) {
        this.actions = a;
    }

    @Override
    public void onStarted(String message) {
        // A non-empty start message is treated as an error, so the view resets instead of staying
        // in the playing state.
        if (StringUtils.isNotEmpty(message)) {
            onError(message);
        }
    }

    @Override
    public void onPlayFinished() {
        this.actions.player.reset();
    }

    @Override
    public void onError(String message) {
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.show(this.actions.context, message);
        }
        this.actions.player.reset();
    }
}
