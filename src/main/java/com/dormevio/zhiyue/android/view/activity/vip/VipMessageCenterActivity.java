/*
 * Message list screen: onCreate sets up a list adapter, then runs a MessageLoader whose
 * MessageLoadCallback either fills the adapter or calls notice with a failure text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The user's message centre: the messages the server holds for the user, one row each.
 */
public class VipMessageCenterActivity extends Activity {
    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_message_center);
        // The adapter is created before the loader starts, because the callback writes into this
        // field.
        adapter = new MessageAdapter(this);
        ((ListView) findViewById(R.id.message_list)).setAdapter(adapter);
        new MessageLoader(((ZhiyueApplication) getApplication()).getModel())
                .setCallback(new MessageLoadCallback(this)).execute();
    }

    /**
     * Lets the load callback show a failure as a short toast.
     */
    void notice(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
