/*
 * Shows a screen that is a single TextView, filled by a RedPacketLoader that onCreate starts with
 * the id passed in through start.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/** How much of a red packet has been received. */
public class RedPacketReceiveDetailActivity extends Activity {
    TextView text;

    public static void start(Activity activity, String redPacketId) {
        // The extra key must match the one onCreate reads; without the extra, the loader gets a
        // null id.
        activity.startActivity(new Intent(activity, RedPacketReceiveDetailActivity.class).putExtra("red_packet_id", redPacketId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist before the loader starts, because its callback writes into text.
        text = new TextView(this);
        setContentView(text);
        new RedPacketLoader(((ZhiyueApplication) getApplication()).getModel(), getIntent().getStringExtra("red_packet_id"))
                .setCallback(new RedPacketDetailCallback(this)).execute();
    }
}
