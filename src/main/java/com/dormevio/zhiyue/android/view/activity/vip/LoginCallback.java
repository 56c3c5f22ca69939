/*
 * Handles the reply to a login request made by VipLoginActivity. It reads the reply through
 * JsonMapper as a CommonResponseWrapper holding a User. Code 0 with a user hands the user to
 * onLoggedIn. Any other outcome shows a message: the backend's text when the reply parsed,
 * otherwise the login_failed string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.google.gson.reflect.TypeToken;

/**
 * The login's answer: the user on success, else the backend's message.
 */
class LoginCallback extends com.okhttplib.a.e {
    final VipLoginActivity activity;

    LoginCallback(VipLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) {
        // This default stays in place for a non-successful response and for any exception thrown
        // while parsing.
        String message = activity.getString(R.string.login_failed);
        try {
            if (response.isSuccessful()) {
                CommonResponseWrapper<User> wrapper = JsonMapper.fromJson(response.aCR(),
                        TypeToken.getParameterized(CommonResponseWrapper.class, User.class).getType());
                // Both checks must pass: code 0 with no user data still falls through to the
                // message path.
                if (wrapper.getCode() == 0 && wrapper.getData() != null) {
                    activity.onLoggedIn(wrapper.getData());
                    // This return skips the showMessage below, so a successful login shows no
                    // message.
                    return;
                }
                // Reached only for a parsed reply that was not a success; the backend's own
                // message replaces the default.
                message = wrapper.getMessage();
            }
        } catch (Exception e) {
            Logger.e("LoginCallback", "login", e);
        }
        activity.showMessage(message);
    }
}
