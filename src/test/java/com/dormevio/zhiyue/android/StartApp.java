/*
 * One Robolectric test that launches the app the way the home screen would. The test method steps
 * the main looper and swaps in each activity the current one starts. print walks the final view
 * tree for visible texts. The activity window and any open dialogs are drawn into one bitmap that
 * is saved as a PNG.
 */
package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: the backend stand-in, then the manifest's launcher activity with the
 * app's own Application, the main looper running for a few seconds as on a phone. Activities the
 * app starts are started as the system would. Prints the showing activity and its texts and
 * writes target/start-app.png. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first activity is whatever the manifest marks as launcher, loaded by its class name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity showing = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().visible().get();
        // 60 steps of 100 ms of looper time give about six seconds of app time; the 20 ms real
        // sleep lets work on other threads post back before the next step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Each step takes at most one started intent from the current activity; an intent with
            // no explicit component is not followed.
            Intent next = shadowOf(showing).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                showing = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().visible().get();
            }
        }
        System.out.println("Showing: " + showing.getClass().getName());
        View root = showing.getWindow().getDecorView();
        // Both sides are clamped to at least 1 because createBitmap rejects zero, which a window
        // never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        print(root, "");
        root.draw(canvas);
        // Dialogs draw in their own windows, so each one still showing is painted at its screen
        // offset over the activity image; save and restore keep the offset from leaking into the
        // next one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View decor = dialog.getWindow().getDecorView();
                System.out.println("Dialog:");
                print(decor, "  ");
                int[] at = new int[2];
                decor.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                decor.draw(canvas);
                canvas.restore();
            }
        }
        File png = new File("target/start-app.png");
        // Creates the target folder if needed so the file can be opened for writing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so the walk stops there; every text in one tree
        // gets the same indent, set only by the caller.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
