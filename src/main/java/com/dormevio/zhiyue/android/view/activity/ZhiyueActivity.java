package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's screens: gives listeners the screen as an Activity and shows short messages.
 */
public class ZhiyueActivity extends FragmentActivity {

    public Activity getActivity() {
        return this;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    public void showToast(int resId) {
        showMessage(resId);
    }
}
