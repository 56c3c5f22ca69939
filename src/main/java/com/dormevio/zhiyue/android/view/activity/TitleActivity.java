/*
 * Shows the "title" extra as padded text. intent() builds a start intent that carries that extra,
 * for this class or for any subclass passed as screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A screen that shows the title it was opened with (extra "title").
 */
public class TitleActivity extends ZhiyueActivity {

    public static Intent intent(Context context, Class<?> screen, String title) {
        return new Intent(context, screen).putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // The page_title id lets subclasses that set their own layout find the title under the
        // same id.
        title.setId(R.id.page_title);
        title.setPadding(32, 32, 32, 32);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
    }
}
