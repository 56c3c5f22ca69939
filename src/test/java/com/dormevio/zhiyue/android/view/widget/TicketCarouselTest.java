/*
 * Checks the ticket carousel on the main screen's ticket column against the test backend, with a
 * fixed last-known GPS location. After the recommend request, pages must appear in the expected
 * order, and the pager must step one page per 2500 ms of main-looper time. Pausing the activity or
 * holding a touch must stop the stepping, and resuming or cancelling the touch must restart it. A
 * page click then opens either the internal browser, along with a stats log line, or the
 * ticket-details activity, depending on the ticket on that page.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivityTest;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketPopupDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TicketCarouselTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * idleFor advances the paused main-looper clock by ms and runs every task due in that span.
     * This lets the carousel's timer fire without waiting in real time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void ticketsNearTheUserAdvanceEveryTwoAndAHalfSecondsAndOpen() throws Exception {
        // The GPS provider is enabled and given a last-known fix before mainScreen builds the
        // activity, so the location is in place when the screen first asks for it.
        LocationManager lm = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.90);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityController<FixNavActivity> c = WidgetTesting.mainScreen();
        FixNavActivity a = c.get();
        // the seeded ticket column's footer item
        FixNavActivityTest.item(a, 25).performClick();
        assertEquals("票券", ((TextView) a.findViewById(R.id.ticket_list).findViewById(R.id.page_title)).getText().toString());
        View carousel = a.findViewById(R.id.fl_ticket_carousel);
        VerticalViewPage pager = a.findViewById(R.id.vvp_tickets);
        // Waiting until the carousel is visible gives the backend response time to arrive before
        // any page is read.
        BackendRule.waitFor(() -> carousel.getVisibility() == View.VISIBLE);
        // the Shanghai ticket is too far; the free one first
        assertTrue(backend.server.log.contains("GET /api/ticketRecommend"));
        // texts collects visible TextViews depth first, so the order follows the page layout's
        // view order, not on-screen position.
        assertEquals(Arrays.asList("免费", "街角小店", "满50减10", "更多"), WidgetTesting.texts(page(pager)));
        idle(2500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("¥9.9", "转角咖啡", "咖啡第二杯半价", "去使用"), WidgetTesting.texts(page(pager)));

        // paused with its page, a touch holds it too; both resume
        c.pause();
        // 5000 ms is two full intervals, so a running timer would have moved at least two pages;
        // staying on 1 shows the pause held.
        idle(5000);
        assertEquals(1, pager.getCurrentItem());
        c.resume();
        // The down and cancel events share down time t, as events of one gesture do; the cancel
        // comes 10 ms later.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(5000);
        assertEquals(1, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // After the cancel, one full interval must pass before the step to page 2.
        idle(2500);
        assertEquals(2, pager.getCurrentItem());

        // a held ticket opens its details, another one its page
        page(pager).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(InternalBrowser.class.getName(), details.getComponent().getClassName());
        // The ticket on page 2 is t1, and its click must open the internal browser on the
        // backend's ticket URL with view=nonav.
        assertEquals("http://127.0.0.1:18765/ticket/t1?view=nonav", details.getStringExtra("url"));
        // ShadowLog captures Android log output, so the click must have logged exactly this line
        // under the StatsTracker tag.
        assertTrue(ShadowLog.getLogsForTag("StatsTracker").stream()
                .anyMatch(l -> l.msg.equals("track ticket_carousel|ticket_recommend|t1|click||t1_t2_|")));
        // One more interval brings up the next page, whose click must start the details activity
        // with the ticket passed as a serializable extra.
        idle(2500);
        page(pager).performClick();
        details = shadowOf(a).getNextStartedActivity();
        assertEquals(TicketPopupDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t2", ((VoTicket) details.getSerializableExtra("ticket")).getTicketId());
    }

    /**
     * Finds the child whose left edge sits at currentItem × width; with a width of 400, item 2 is
     * the child at left 800. It throws if no child matches, for example before layout.
     */
    static View page(VerticalViewPage pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) return child;
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }
}
