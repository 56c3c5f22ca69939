/*
 * Builds the controls inside the panel's input view and owns the list of attached images and the
 * AudioPlayerManager used by the voice rows. The constructor inflates the bar into the input view
 * and gives the @, image, voice and send buttons their listeners, each holding the same panel.
 * addImage and setShowing keep the images line in step with the list.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment panel's parts around its input: the comments of what is being answered, the
 * attached images line and the @, image, voice and send actions.
 */
class CommentInputBar {
    final CommentPanel panel;
    final LinearLayout commentList;
    final TextView imagesText;
    final TextView voiceButton;
    final View sendButton;
    final View loadingView;
    final List<String> images = new ArrayList<>();
    final AudioPlayerManager audioPlayerManager = new AudioPlayerManager();

    CommentInputBar(CommentPanel panel) {
        this.panel = panel;
        // Vertical so the inflated bar stacks under the edit text that CuttInputView already added
        // as its first child.
        panel.inputView.setOrientation(LinearLayout.VERTICAL);
        // With the input view passed as root, the layout is attached to it and the input view
        // itself is returned, so the lookups below search through it.
        View bar = View.inflate(panel.activity, R.layout.comment_input_bar, panel.inputView);
        commentList = (LinearLayout) bar.findViewById(R.id.ll_comment_list);
        imagesText = (TextView) bar.findViewById(R.id.tv_comment_images);
        voiceButton = (TextView) bar.findViewById(R.id.btn_comment_voice);
        sendButton = bar.findViewById(R.id.btn_comment_send);
        loadingView = bar.findViewById(R.id.pb_comment_loading);
        bar.findViewById(R.id.btn_comment_at).setOnClickListener(new CommentAtClickListener(panel));
        bar.findViewById(R.id.btn_comment_image).setOnClickListener(new CommentImageClickListener(panel));
        voiceButton.setOnClickListener(new CommentVoiceClickListener(panel));
        sendButton.setOnClickListener(new CommentSendClickListener(panel));
    }

    void addImage(String uri) {
        images.add(uri);
        setShowing(true);
    }

    /** Shows the attached images line; hiding it drops the images. */
    void setShowing(boolean showing) {
        if (!showing) {
            images.clear();
        }
        // The count is written even when hiding, so after a clear the text holds zero. For
        // example, two addImage calls set the count to 2 and make the line visible.
        imagesText.setText(panel.activity.getString(R.string.comment_images, images.size()));
        imagesText.setVisibility(showing && !images.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
