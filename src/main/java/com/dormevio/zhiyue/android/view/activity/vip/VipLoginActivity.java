package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.LoginStateEvent;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import io.rong.eventbus.EventBus;

/**
 * Logs in with phone and password. A successful login makes the user current and keeps it on this
 * device, announces it with a LoginStateEvent and answers result 1.
 */
public class VipLoginActivity extends ZhiyueActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipLoginActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipLoginActivity.class), requestCode);
    }

    /** The flag is the callers'; this screen logs in one way only. */
    public static void start(Activity activity, boolean flag, int requestCode) {
        startForResult(activity, requestCode);
    }

    EditText phoneEdit;
    EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_login);
        phoneEdit = (EditText) findViewById(R.id.et_login_phone);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login_submit).setOnClickListener(new LoginSubmitClickListener(this));
    }

    final void login() {
        ZhiyueApplication.getInstance().getModel().login(phoneEdit.getText().toString(),
                passwordEdit.getText().toString(), new LoginCallback(this));
    }

    final void onLoggedIn(User user) {
        ZhiyueApplication.getInstance().getModel().saveUser(user);
        EventBus.getDefault().post(new LoginStateEvent());
        setResult(1);
        finish();
    }
}
