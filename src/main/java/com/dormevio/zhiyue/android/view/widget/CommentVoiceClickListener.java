/*
 * Drives voice comments from one button. Without the record-audio permission a tap only asks for
 * it; with it, a tap with no recorder starts recording and a tap with a live recorder stops,
 * releases and uploads the recording. Whether recorder is null is the only recording state, and
 * record sets it back to null when it fails so that the next tap starts again. Every recording
 * writes to the same cache file.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.CommentUploadTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * The voice action: a first tap records, the next one stops and uploads the recording as a
 * voice comment on the panel's target.
 */
@NBSInstrumented
class CommentVoiceClickListener implements View.OnClickListener {
    /**
     * Request code for the permission prompt. The tap that shows the prompt does not record, so
     * the user taps again after granting.
     */
    static final int REQUEST_RECORD = 503;

    final CommentPanel panel;
    MediaRecorder recorder;
    File recording;
    long startTime;

    CommentVoiceClickListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (ContextCompat.checkSelfPermission(panel.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(panel.activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
        } else if (recorder == null) {
            record();
        } else {
            stopAndSend();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    void record() {
        recording = new File(panel.activity.getCacheDir(), "comment_voice.amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recording.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The start time is taken only after start succeeds, and stopAndSend measures the
            // length from it.
            startTime = System.currentTimeMillis();
            panel.inputBar.voiceButton.setText(R.string.comment_voice_stop);
        } catch (Exception e) {
            Logger.e("CommentVoiceClickListener", "cannot record", e);
            // Releasing and nulling the recorder returns the state to "not recording"; the button
            // text was not changed yet, so it still shows the record label.
            recorder.release();
            recorder = null;
            ToastUtils.show(panel.activity, R.string.comment_voice_failed);
        }
    }

    void stopAndSend() {
        try {
            // MediaRecorder.stop throws a RuntimeException when it is called right after start.
            // The exception is logged, and the release and upload below still run.
            recorder.stop();
        } catch (RuntimeException e) {
            Logger.e("CommentVoiceClickListener", "recording stopped too early", e);
        }
        recorder.release();
        recorder = null;
        panel.inputBar.voiceButton.setText(R.string.comment_voice);
        // The elapsed milliseconds are floored to whole seconds, with a minimum of 1. For example,
        // 2600 ms gives 2 and 400 ms gives 0, which becomes 1.
        int seconds = (int) Math.max(1, (System.currentTimeMillis() - startTime) / 1000);
        AudioCommentDraft draft = new AudioCommentDraft(panel.articleId, panel.commentId, panel.targetType, "", "", recording, seconds);
        new CommentUploadTask(new AudioCommentCallback(panel.audioHolder, draft)).execute();
    }
}
