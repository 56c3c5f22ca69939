/*
 * Dialog that builds its clip rows each time it is shown, one TextView per clip in the application
 * model. Each row is wired to a ClipItemClickListener, which reports the pick to the listener
 * given to setClipSelectListener.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Lists the app's clips to post into; a pick goes to the listener and closes the dialog.
 */
public class ClipSelectDialog extends Dialog {
    /**
     * This may stay null; ClipItemClickListener checks it before calling it.
     */
    FixNavFooter.ClipSelectListener listener;

    public ClipSelectDialog(Activity activity) {
        super(activity);
        setTitle(R.string.main_clip_select);
    }

    public void setClipSelectListener(FixNavFooter.ClipSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The list is rebuilt on every show, so clips added to the model since the last show
        // appear and no old row is kept; a null clip list gives an empty dialog.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips != null) {
            for (ClipMeta clip : clips.getClips()) {
                TextView item = new TextView(getContext());
                item.setText(clip.getName());
                item.setPadding(40, 30, 40, 30);
                item.setOnClickListener(new ClipItemClickListener(this, clip));
                list.addView(item);
            }
        }
        setContentView(list);
        super.show();
    }
}
