/*
 * Title screen for renaming, started for a result with the current name and a mode under "name"
 * and "mode".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * Renaming the user; mode 1 means the rename is required.
 */
public class VipInfoRenameActivity extends TitleActivity {

    /**
     * The title comes from the rename string; requestCode returns with the result to the caller.
     */
    public static void start(Activity activity, String name, int mode, int requestCode) {
        activity.startActivityForResult(intent(activity, VipInfoRenameActivity.class, activity.getString(R.string.main_rename))
                .putExtra("name", name).putExtra("mode", mode), requestCode);
    }
}
