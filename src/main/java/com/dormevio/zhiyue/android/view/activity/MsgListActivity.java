/*
 * Starts a screen that only shows, as plain text, the message id and report type it was given,
 * separated by a space.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** The message list a list notice links to, by message id and report type. */
public class MsgListActivity extends Activity {

    public static void start(Activity activity, String msgId, String reportType) {
        activity.startActivity(new Intent(activity, MsgListActivity.class)
                .putExtra("msg_id", msgId).putExtra("report_type", reportType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A missing extra appears as the text "null", because string concatenation turns null into
        // that word.
        text.setText(getIntent().getStringExtra("msg_id") + " " + getIntent().getStringExtra("report_type"));
        setContentView(text);
    }
}
