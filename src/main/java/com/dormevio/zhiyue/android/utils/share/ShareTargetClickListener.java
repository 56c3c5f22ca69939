/*
 * Handles a tap on a share cell. It looks up the target by grid position in the binder and sends
 * the text as a plain-text ACTION_SEND limited to that target's package. The binder's completion
 * callback runs once the activity has started. The work is wrapped in the instrumentation agent's
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends the share text to the tapped target's app; a missing app is told with a toast.
 */
@NBSInstrumented
class ShareTargetClickListener implements AdapterView.OnItemClickListener {
    final ShareTargetBinder binder;

    ShareTargetClickListener(ShareTargetBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The position indexes the binder's trimmed list, which is the same list the grid adapter
        // shows.
        ShareTarget target = binder.targets.get(position);
        // Falls back to the app's name when weiboText is null or empty.
        String text = StringUtils.isNotEmpty(binder.weiboText) ? binder.weiboText : binder.activity.getString(R.string.app_name);
        // With setPackage only that app can receive the send, so if it is not installed
        // startActivity throws ActivityNotFoundException and no chooser appears.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .setPackage(target.packageName);
        try {
            binder.activity.startActivity(intent);
            // Complete here means the target app was opened, not that the user finished sharing.
            if (binder.callback != null) binder.callback.onComplete();
        } catch (ActivityNotFoundException e) {
            Logger.e("ShareTargetClickListener", "no app for " + target.name, e);
            ToastUtils.show(binder.activity, binder.activity.getString(R.string.share_app_missing, target.name));
        }
        // Runs after either branch and pairs with the enter call above.
        NBSActionInstrumentation.onClickEventExit();
    }
}
