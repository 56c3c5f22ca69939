/*
 * Fills the panel's comment list when the model answers for the current target. The body's "data"
 * array is parsed into ArticleComment objects, the old rows are removed, and each comment becomes
 * either a text row or a voice row. Every voice row is bound to the input bar's one
 * AudioPlayerManager instance. An unsuccessful response leaves the existing rows in place.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Shows the comments of the panel's target: a text row each, or a voice clip for a voice comment.
 */
class CommentListCallback extends com.okhttplib.a.e {
    final CommentPanel panel;

    CommentListCallback(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Returning here keeps whatever rows the previous load showed.
        if (!response.isSuccessful()) {
            return;
        }
        // The body is read as a generic JsonObject first, so that only its "data" member has to
        // match the comment list type.
        JsonObject env = JsonMapper.fromJson(response.aCR(), JsonObject.class);
        List<ArticleComment> comments = JsonMapper.GSON.fromJson(env.get("data"), new TypeToken<List<ArticleComment>>() {
        }.getType());
        CommentInputBar bar = panel.inputBar;
        // Clearing first makes a reload replace the list rather than append to it, and an empty
        // "data" array leaves the list empty.
        bar.commentList.removeAllViews();
        for (ArticleComment comment : comments) {
            // The audio field picks the row kind. When it is empty the comment becomes a
            // "name：text" row; any non-empty audio value makes a voice row.
            if (StringUtils.isEmpty(comment.getAudio())) {
                TextView row = (TextView) View.inflate(panel.activity, R.layout.item_comment_text, null);
                row.setText(comment.getUserName() + "：" + comment.getText());
                bar.commentList.addView(row);
            } else {
                View row = View.inflate(panel.activity, R.layout.item_comment_voice, null);
                ((TextView) row.findViewById(R.id.tv_voice_user)).setText(comment.getUserName());
                VoicePlayerView voice = new VoicePlayerView();
                // Each player takes its views from its own inflated row, so every voice row drives
                // its own icons, progress bar and duration text.
                voice.contentView = row.findViewById(R.id.ll_voice);
                voice.playIcon = (ImageView) row.findViewById(R.id.iv_voice_play);
                voice.stopIcon = (ImageView) row.findViewById(R.id.iv_voice_stop);
                voice.progressBar = (ProgressBar) row.findViewById(R.id.pb_voice);
                voice.voiceImage = (ImageView) row.findViewById(R.id.iv_voice_anim);
                voice.durationText = (TextView) row.findViewById(R.id.tv_voice_duration);
                voice.loadDefaultFrames(panel.activity);
                voice.setDuration(comment.getDuration());
                voice.bind(panel.activity, bar.audioPlayerManager, comment.getAudio(), comment.getId(), false);
                bar.commentList.addView(row);
            }
        }
    }
}
