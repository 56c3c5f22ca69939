package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The square of a square-type (4) app, where its sub-apps are chosen; shows the default app's name.
 */
public class AppSquareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(ZhiyueApplication.getInstance().getCurrentConfig().getAppName());
        setContentView(title);
    }
}
