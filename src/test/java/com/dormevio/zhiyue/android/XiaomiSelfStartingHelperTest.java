/*
 * Checks the self-start warning on Xiaomi phones. With the manufacturer faked, the second activity
 * resume raises an alert with the expected title and counts one warning in the user settings. Its
 * positive button then marks self-start as opened and starts another activity.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class XiaomiSelfStartingHelperTest {
    @Test
    public void warnsOnXiaomiAndButtonOpensSettings() {
        // Set before any activity is built, since the check runs in their lifecycle callbacks.
        ShadowBuild.setManufacturer("Xiaomi");
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // the lifecycle callbacks: the first resume only counts, the next one warns
        Robolectric.buildActivity(AppSquareActivity.class).setup();
        AppSquareActivity screen = Robolectric.buildActivity(AppSquareActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开启通知功能", shadowOf(dialog).getTitle().toString());
        assertEquals(1, app.getCurrentUserSettings().getSelfStartingWarnCount());
        // performClick runs the button's handler at once, so the assertions below see its effects
        // without idling the looper.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.getCurrentUserSettings().isSelfStartingOpened());
        assertTrue(shadowOf(screen).getNextStartedActivity() != null);
    }
}
