/*
 * Click listener installed in the paused state. It resumes the player that the manager holds for
 * the clip's path and moves the view back to playing, which swaps in the pause listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoicePlayClickListener implements View.OnClickListener {
    final VoicePlayerView.VoiceActions actions;

    VoicePlayClickListener(VoicePlayerView.VoiceActions a) {
        this.actions = a;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no downloaded path there is nothing to resume, and the exit call still runs before
        // returning.
        if (StringUtils.isEmpty(this.actions.audioPath)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AudioPlayer audioPlayer = this.actions.audioManager.getPlayer(this.actions.audioPath);
        // A player that is not paused, or no player at all, leaves both the audio and the view
        // unchanged.
        if ((audioPlayer != null) && (audioPlayer.isPaused())) {
            audioPlayer.resume();
            this.actions.player.setState(2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
