/*
 * Opens the image preview for a dating card's photos when the big photo is tapped, starting at the
 * first image and passing the dialog's card width.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ImagePreviewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class JiaoyouPhotoClickListener implements View.OnClickListener {
    private final JiaoyouItemDialog dialog;
    private final Activity activity;
    private final List images;

    JiaoyouPhotoClickListener(JiaoyouItemDialog dialog, Activity activity, List images) {
        this.dialog = dialog;
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // images is the list JiaoyouItemDialog built from the non-empty ids, so its order follows
        // the comma-separated source.
        ImagePreviewLauncher.launch(activity, images, 0, dialog.width);
        NBSActionInstrumentation.onClickEventExit();
    }
}
