package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The login page shown in place of a page that needs a signed-in user. Its button opens the
 * login screen; a successful login runs the listener, which opens the page asked for.
 */
public class LoginManager extends ManagedView {
    final int requestCode;
    OnLoginSuccessListener onLoginSuccessListener;

    public interface OnLoginSuccessListener {
        void onSuccess();
    }

    public LoginManager(Activity activity, View content, int requestCode) {
        super(activity, content);
        this.requestCode = requestCode;
    }

    public void setOnLoginSuccessListener(OnLoginSuccessListener listener) {
        this.onLoginSuccessListener = listener;
    }

    public OnLoginSuccessListener getOnLoginSuccessListener() {
        return onLoginSuccessListener;
    }

    @Override
    public boolean initData(android.os.Bundle savedInstanceState, Object data) {
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the login screen answers 1 (or OK) when the user signed in
        if (requestCode == this.requestCode && (resultCode == 1 || resultCode == Activity.RESULT_OK)
                && onLoginSuccessListener != null) {
            onLoginSuccessListener.onSuccess();
        }
    }
}
