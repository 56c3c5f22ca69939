package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * The goods categories screen: shows its title.
 */
public class SpCatsActivity extends TitleActivity {

    public static class Params {
        public final String title;

        public Params(String title) {
            this.title = title;
        }
    }
}
