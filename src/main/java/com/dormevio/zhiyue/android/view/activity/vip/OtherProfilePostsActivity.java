/*
 * Screen opened through start with a user id extra. It shows only that id, in a plain text view
 * built in code with no layout resource.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** The posts of the user it is handed. */
public class OtherProfilePostsActivity extends Activity {

    /**
     * The id travels under the "user_id" key, which onCreate reads back.
     */
    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, OtherProfilePostsActivity.class).putExtra("user_id", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("user_id"));
        setContentView(text);
    }
}
