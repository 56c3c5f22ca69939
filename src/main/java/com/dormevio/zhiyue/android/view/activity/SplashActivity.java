package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.provider.DataLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.task.ClipLoadTask;

/**
 * The launcher: the base runs consent, permissions, init and the entry gate; this screen loads the
 * clips the main screen needs, checks the login, lets portal and city apps choose their region
 * first, and leaves on BACK.
 */
public class SplashActivity extends SplashActivityBase {

    @Override
    protected void init() {
        new ClipLoadTask(app.getModel(), DataLoader.LoadPolicy.REMOTE_FIRST, app.isNetworkAvailable(), app.isCacheValid(), true)
                .setCallback(new SplashClipsCallback(this)).execute();
    }

    @Override
    protected void onPostInit() {
        updateWatermark();
    }

    @Override
    protected void onEnterReady() {
        int type = app.getAppType();
        User user = app.getModel().getUser();
        // Portal (3) and city (5) apps need a region; the result (request 3) enters.
        if ((type == 3 || type == 5) && (user == null || user.getRegion() == null) && !waitingResult) {
            waitingResult = true;
            PortalRegionListActivity.startForResult(this, 3, null, "");
        }
        finishCount(requestLogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the region list without a region leaves the app, as BACK here does.
        if (requestCode == 3 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    protected void onEnterFailed() {
        handler.removeCallbacksAndMessages(null);
        Toast.makeText(this, R.string.splash_enter_failed, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Leaving during start-up stops the pending ad and entry timers.
        handler.removeCallbacksAndMessages(null);
        finish();
        return true;
    }
}
