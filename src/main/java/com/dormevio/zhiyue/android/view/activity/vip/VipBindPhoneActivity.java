/*
 * Screen started for a result with a phone number and an action as extras; it shows a fixed title
 * and the phone number in a titled-text layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * Binds a phone number to the account, for the action it is handed.
 */
public class VipBindPhoneActivity extends ZhiyueActivity {

    /**
     * Extra keys shared by start and onCreate; both sides must use the same constant or the value
     * reads back as null.
     */
    static final String PHONE = "PHONE";
    static final String ACTION = "ACTION";

    /**
     * The caller receives this screen's result under requestCode in its onActivityResult.
     */
    public static void start(Activity activity, int requestCode, String phone, String action) {
        activity.startActivityForResult(new Intent(activity, VipBindPhoneActivity.class).putExtra(PHONE, phone)
                .putExtra(ACTION, action), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header and content views are looked up after setContentView, which must come first
        // or findViewById finds nothing.
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.bind_phone_title);
        ((TextView) findViewById(R.id.text_content)).setText(getIntent().getStringExtra(PHONE));
    }
}
