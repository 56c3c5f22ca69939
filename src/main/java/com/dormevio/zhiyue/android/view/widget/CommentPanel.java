/*
 * Holds the comment input that a host screen shows over its pages, together with the target being
 * answered: an article id, an optional comment id and a target type. open sets the target, and the
 * send and voice listeners read it when they build drafts. Opening clears the input, shows the
 * view and asks the model for the target's comments; CommentListCallback then fills the bar's
 * list. setVisible reports every show or hide to the Callback with the view's height, while
 * hideInput hides without reporting. Picked images come back through onActivityResult.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;

/**
 * The comment input a host screen shares between its pages. Showing or hiding it is reported to
 * the callback, which makes room for it.
 */
public class CommentPanel {
    final Activity activity;
    final CuttInputView inputView;
    final Object host;
    final boolean standalone;
    /**
     * Captured in the constructor, before anything here changes the input view's layout, so that
     * restoreLayout can put these params back.
     */
    final ViewGroup.LayoutParams originalParams;
    Callback callback;

    // comment upload: the target answered, how the panel ends an upload, its parts
    static final int REQUEST_IMAGE = 501;
    final ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
    final TextCommentHolder textHolder = new TextCommentHolder();
    final AudioCommentHolder audioHolder = new AudioCommentHolder();
    String articleId;
    String commentId;
    String targetType = "0";
    String areaId;
    // after a sent comment: 1 closes the panel (keepOpen: only its input), 2 clears the input
    int showType = 2;
    boolean keepOpen;
    UploadListener uploadListener;
    CommentInputBar inputBar;
    View loadingView;
    AtHelper atHelper;

    public interface Callback {
        void onPanelChanged(boolean isShow, int offset, int panelHeight);

        void onBack();
    }

    public interface UploadListener {
        void onResult(ActionMessage am, boolean ok);
    }

    /**
     * Handed to the text upload callback in place of the panel itself; it holds only the enclosing
     * panel.
     */
    class TextCommentHolder {
        final CommentPanel panel = CommentPanel.this;
    }

    /**
     * The same for the voice upload callback.
     */
    class AudioCommentHolder {
        final CommentPanel panel = CommentPanel.this;
    }

    public CommentPanel(Activity activity, CuttInputView inputView, Object host, boolean standalone) {
        this.activity = activity;
        this.inputView = inputView;
        this.host = host;
        this.standalone = standalone;
        this.originalParams = inputView.getLayoutParams();
        // The bar has to exist before loadingView is read from it. AtHelper wraps the same edit
        // text that the send listener later reads.
        inputBar = new CommentInputBar(this);
        loadingView = inputBar.loadingView;
        atHelper = new AtHelper(inputView.getEditText());
    }

    /** Opens the panel to comment on an article (commentId null) or answer one of its comments. */
    public void open(String articleId, String commentId, String targetType) {
        this.articleId = articleId;
        this.commentId = commentId;
        this.targetType = targetType;
        // The input is cleared before the panel is shown, so the previous target's text and images
        // are not carried over to this one.
        resetInput();
        setVisible(true);
        refreshList(articleId, commentId, targetType);
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    String getArticleId() {
        return articleId;
    }

    String getCommentId() {
        return commentId;
    }

    String getTargetType() {
        return targetType;
    }

    void setInputEnabled(boolean enabled) {
        inputView.getEditText().setEnabled(enabled);
    }

    /** Send stays off while a comment uploads. */
    void setUploading(boolean uploading) {
        inputBar.sendButton.setEnabled(!uploading);
    }

    void resetInput() {
        atHelper.setInput("");
        inputBar.setShowing(false);
    }

    /** Reloads the comments shown above the input. */
    void refreshList(String articleId, String commentId, String targetType) {
        // Only the article and comment ids go to the model. The answer arrives later on
        // CommentListCallback, which replaces the rows.
        zhiyueModel.articleComments(articleId, commentId, new CommentListCallback(this));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public View getInputView() {
        return inputView;
    }

    public View getRootView() {
        return inputView;
    }

    public boolean isVisible() {
        return inputView.getVisibility() == View.VISIBLE;
    }

    public boolean isShowing() {
        return isVisible();
    }

    public void setVisible(boolean visible) {
        // The callback always gets an offset of 0, and the height it gets is the last laid-out
        // one, which may still be 0 on a first show.
        inputView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // The keyboard is closed only when hiding; showing the panel does not open it.
            hideKeyboard();
        }
        if (callback != null) {
            callback.onPanelChanged(visible, 0, inputView.getHeight());
        }
    }

    /**
     * Unlike setVisible(false), this hides the view without calling the callback, so the host is
     * not told to give back the room it made.
     */
    public void hideInput() {
        hideKeyboard();
        inputView.setVisibility(View.GONE);
    }

    public void restoreLayout() {
        inputView.setLayoutParams(originalParams);
    }

    public void insertEmoticon(EmoticonItem item) {
        inputView.getEditText().insertEmoticon(item);
    }

    public void deleteEmoticon() {
        // Sends one ACTION_DOWN DEL key event, so the edit text deletes as it would for a single
        // backspace press.
        inputView.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with a data URI adds an image, stored as the URI's string. A cancel or
        // an empty result leaves the list as it was.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            inputBar.addImage(data.getData().toString());
        }
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the input view, so this closes the keyboard for the window the
        // panel sits in.
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }
}
