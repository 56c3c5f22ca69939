/*
 * Handles the end of a voice clip download for one VoicePlayerView. On success it records the file
 * path on the shared actions and starts playback, and any failure returns the view to idle with a
 * toast.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.File;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.audio.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.audio.AudioPlayTask;

class VoiceDownloadCallback implements AudioDownloadTask.Callback {
    final VoicePlayerView.VoiceActions actions;

    VoiceDownloadCallback(VoicePlayerView.VoiceActions a) {
        this.actions = a;
    }

    @Override
    public void onDownloaded(AudioDownloadTask.Result result) {
        File file = result.getFile();
        if (file == null) {
            this.actions.player.reset();
            ToastUtils.show(this.actions.context, "请检查网络配置");
        } else {
            // The path is stored before the error check, so later pause and resume taps can look
            // up a player by it even when an error was reported.
            this.actions.audioPath = file.getAbsolutePath();
            if (StringUtils.isNotEmpty(result.getError())) {
                ToastUtils.show(this.actions.context, result.getError());
                this.actions.player.reset();
            } else if (file.exists()) {
                // The playing state is set before the play task runs; that task reports back
                // through the shared playback callback.
                this.actions.player.setState(2);
                new AudioPlayTask(file, this.actions.audioManager).setCallback(this.actions.getPlaybackCallback()).execute();
            } else {
                this.actions.player.reset();
                ToastUtils.show(this.actions.context, "未知错误");
            }
        }
    }
}
