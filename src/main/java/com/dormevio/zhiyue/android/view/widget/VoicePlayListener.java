package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.audio.AudioDownloadTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tap on an idle clip: shows loading and fetches the audio; the download callback plays it. A
 * tap while it loads does nothing.
 */
@NBSInstrumented
class VoicePlayListener implements View.OnClickListener {
    final VoicePlayerView.VoiceActions actions;

    VoicePlayListener(VoicePlayerView.VoiceActions a) {
        this.actions = a;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (actions.player.progressBar.getVisibility() != View.VISIBLE) {
            actions.player.setState(1);
            new AudioDownloadTask(actions.context, actions.audioFile, actions.audioKey, actions.getDownloadCallback()).execute();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
