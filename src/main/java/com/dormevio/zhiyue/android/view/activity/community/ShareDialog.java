/*
 * Dialog that previews an article's text and images and offers share and delete buttons, each of
 * which starts a ShareActionTask that reports back through onDone. onDone closes the dialog, then
 * does one of three things: it gives a delete outcome to deleteCallback, shows the message of a
 * failed share, or opens the system chooser with the text and passes the result's extra to
 * shareCallback. The fields are set once in the constructor and read by the task and onDone.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.service.draft.DraftActions;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

/**
 * Shares an article: shows its text and images. Sharing records the share and hands the text to
 * the system's share; deleting removes the item. Each outcome reaches its callback.
 */
public class ShareDialog extends Dialog {

    /**
     * Called after a successful share, with the ActionMessage's extra as the share id.
     */
    public interface ShareCallback {
        void onShared(String shareId);
    }

    final Activity activity;
    final ZhiyueModel model;
    final String itemId;
    final String articleId;
    final String text;
    final List<Article.ImageInfo> images;
    final DraftActions.ActionResultCallback deleteCallback;
    final ShareCallback shareCallback;

    /** The clip, extra, creator and type are the callers'; the share needs none of them. */
    public ShareDialog(Activity activity, ZhiyueModel model, String itemId, String clipMetaId, Object extra, String articleId,
                       String creator, String text, List<Article.ImageInfo> images, int articleType,
                       DraftActions.ActionResultCallback deleteCallback, ShareCallback shareCallback) {
        super(activity);
        this.activity = activity;
        this.model = model;
        this.itemId = itemId;
        this.articleId = articleId;
        this.text = text;
        this.images = images;
        this.deleteCallback = deleteCallback;
        this.shareCallback = shareCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_article_share);
        ((TextView) findViewById(R.id.share_text)).setText(text);
        // Each image gets its own 160 by 160 ImageView in share_images; an empty list leaves the
        // box empty, and a null list throws in the loop.
        ViewGroup box = (ViewGroup) findViewById(R.id.share_images);
        for (Article.ImageInfo image : images) {
            ImageView view = new ImageView(activity);
            ImageLoader.getInstance().displayImage(image.getUrl(), view);
            box.addView(view, 160, 160);
        }
        // One listener type serves both buttons, and the boolean picks the request: false shares,
        // true deletes.
        findViewById(R.id.share_send).setOnClickListener(new ShareActionClickListener(this, false));
        findViewById(R.id.share_delete).setOnClickListener(new ShareActionClickListener(this, true));
    }

    void onDone(boolean delete, Exception e, ActionMessage result) {
        // A missing result becomes code -1 with the exception's message, or a null message when
        // there is no exception, so the share branch treats it as a failure.
        if (result == null) {
            result = new ActionMessage(-1, e == null ? null : e.getMessage());
        }
        dismiss();
        if (delete) {
            deleteCallback.onActionResult(result);
        } else if (result.getCode() != 0) {
            ToastUtils.showToast(activity, result.getMessage());
        } else {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text), null));
            shareCallback.onShared(result.getExtra());
        }
    }
}
