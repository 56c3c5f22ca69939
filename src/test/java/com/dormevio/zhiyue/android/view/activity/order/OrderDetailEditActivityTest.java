/*
 * Robolectric tests for the order detail edit screen, run with no backend. The first test clears
 * the phone-binding dialog shown on start, then checks that a picked image raises the image count
 * hint and that a touch focuses the description field. The second toggles the all-day check and
 * drives the time picker dialog through OK, cancel, its outer layout and an unparsable time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailEditActivityTest {

    /**
     * Casts the found view to TextView, so only ids of TextView views may be passed.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bindPhoneAndImageCount() {
        OrderDetailEditActivity a = Robolectric.buildActivity(OrderDetailEditActivity.class).setup().get();
        // no signed-in user with a phone: binding comes first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Started intents queue in launch order, so the bind intent has to be taken here, before
        // the image button queues the picker intent.
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals("bind", bind.getStringExtra("ACTION"));
        assertEquals("已添加 0/9 张图片", text(a, R.id.text_image_hint));
        a.findViewById(R.id.btn_add_image).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds a picked image back as the picker's result, which moves the hint from 0/9 to 1/9.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
        assertEquals("已添加 1/9 张图片", text(a, R.id.text_image_hint));
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (5, 5) is dispatched, with no up event, so the focus checked next
        // comes from touch handling and not from a click.
        a.findViewById(R.id.edit_shop_desc).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(a.findViewById(R.id.edit_shop_desc).hasFocus());
    }

    @Test
    public void allDayToggleAndTimePicker() {
        OrderDetailEditActivity a = Robolectric.buildActivity(OrderDetailEditActivity.class).setup().get();
        a.allDayCheck.performClick();
        // Checking all-day fills the whole-day range and makes the hour rows unclickable.
        assertEquals("0:00", text(a, R.id.text_shop_hour_begin));
        assertEquals("23:59", text(a, R.id.text_shop_hour_end));
        assertFalse(a.findViewById(R.id.lay_shop_hour_begin).isClickable());
        a.allDayCheck.performClick();
        assertEquals("8:00", text(a, R.id.text_shop_hour_begin));
        assertTrue(a.findViewById(R.id.lay_shop_hour_end).isClickable());

        a.findViewById(R.id.lay_shop_hour_begin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.time_picker);
        // The picker opens on the hour read from the row's 8:00 text.
        assertEquals(8, (int) time.getCurrentHour());
        time.setCurrentHour(9);
        time.setCurrentMinute(5);
        picker.findViewById(R.id.ok).performClick();
        // The chosen time is written with two-digit fields, so 9 and 5 become 09:05, unlike the
        // unpadded 8:00.
        assertEquals("09:05", text(a, R.id.text_shop_hour_begin));
        assertFalse(picker.isShowing());

        a.shopHourEnd.setText("--");
        // Text that can't be parsed as a time gives a toast, yet a picker still opens and is
        // fetched below.
        a.findViewById(R.id.lay_shop_hour_end).performClick();
        assertEquals("时间格式不正确", ShadowToast.getTextOfLatestToast());
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.cancel).performClick();
        assertFalse(picker.isShowing());
        assertEquals("--", text(a, R.id.text_shop_hour_end));
        a.findViewById(R.id.lay_shop_hour_end).performClick();
        picker = ShadowDialog.getLatestDialog();
        // Tapping the picker's outer layout dismisses it as cancel does.
        picker.findViewById(R.id.lay_time_picker).performClick();
        assertFalse(picker.isShowing());
    }
}
