/*
 * Shared setup and view lookups for the widget tests. mainScreen signs in the seed user, queries
 * the app clips, grants permissions and only then builds the main activity. texts flattens a view
 * tree into its visible strings.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The signed-in seed user on the main screen, and view lookups for the widget tests. */
class WidgetTesting {

    static ActivityController<FixNavActivity> mainScreen() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.setUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\"}", User.class));
        // The clip query runs before the activity is built, so it has already been issued when the
        // screen sets itself up.
        model.queryAppClips();
        // Granted before setup so that any permission check the screen makes while starting
        // passes.
        shadowOf((Application) ZhiyueApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        // setup drives the activity through create, start, postCreate, resume and visible. The
        // returned controller lets a test pause and resume it later.
        return Robolectric.buildActivity(FixNavActivity.class).setup();
    }

    /** The texts of the visible TextViews under a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not visible hides its whole subtree: nothing under an INVISIBLE or GONE
        // view is collected.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Children are visited in index order, depth first, so nested texts follow the
            // layout's view order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
