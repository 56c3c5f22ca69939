/*
 * Screen showing the score rules text from a string resource in a plain text view built in code;
 * start opens it with no extras.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/** The rules of the score. */
public class VipScoreRulesActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipScoreRulesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout file is used; the text view is the whole content.
        TextView text = new TextView(this);
        text.setText(R.string.vip_score_rules_text);
        setContentView(text);
    }
}
