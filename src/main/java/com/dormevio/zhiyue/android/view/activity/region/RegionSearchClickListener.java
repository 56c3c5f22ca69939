/*
 * Starts a region search from the dialog that RegionSearchLauncher builds. It reads and trims the
 * typed name and creates a RegionModel from the launcher's application. It asks the model to
 * search under the app id the launcher chose. A RegionSearchCallback linked to this listener sends
 * the result back into the dialog's adapter.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.view.task.RegionModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The search button: looks up regions by the typed name.
 */
@NBSInstrumented
class RegionSearchClickListener implements View.OnClickListener {

    final RegionSearchLauncher launcher;
    final EditText input;
    final RegionAdapter adapter;
    /**
     * The app id to search under, fixed when the dialog opens; for a portal sub-app it is the
     * portal's default app id.
     */
    final String appId;

    RegionSearchClickListener(RegionSearchLauncher launcher, EditText input, RegionAdapter adapter, String appId) {
        this.launcher = launcher;
        this.input = input;
        this.adapter = adapter;
        this.appId = appId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each tap builds a new RegionModel. The input is trimmed, so "  Hangzhou " is sent as
        // "Hangzhou"; an empty field is sent as an empty string.
        new RegionModel(launcher.app.getModel(), launcher.app)
                .searchRegions(appId, input.getText().toString().trim(), new RegionSearchCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
