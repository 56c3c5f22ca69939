/*
 * Shows a user id and an update date as one line of plain text; start packs them into intent
 * extras that onCreate reads back by the same keys.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** A user's posts since an update date. */
public class ArticlePostsListActivity extends Activity {

    public static void start(Activity activity, String userId, String updateDate, String type) {
        activity.startActivity(new Intent(activity, ArticlePostsListActivity.class)
                .putExtra("user_id", userId).putExtra("update_date", updateDate).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        // A missing extra concatenates as the text null, so id u1 without a date shows u1 null.
        text.setText(intent.getStringExtra("user_id") + " " + intent.getStringExtra("update_date"));
        setContentView(text);
    }
}
