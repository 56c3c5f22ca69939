/*
 * Robolectric tests for the placed-order list, run against the fake backend held by BackendRule.
 * Each test opens the list through its VIP page entry, where the title resource picks the user's
 * orders or the shop's, and waits for the first rows to load. Helpers inflate rows from the
 * adapter, press row buttons and dialog buttons, read an order's stored status from the backend,
 * poll for toasts and follow a started intent into the next screen. The tests cover navigation
 * from rows, cancelling, the shop's confirm, refund and deal actions, the VIP dialog, appeals and
 * deletion, checking both the backend store and the activity's changedCount.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.testing.VipProfileEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPlacedListActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    /** The list from its VIP page entry: the user's orders, or the shop's. */
    OrderPlacedListActivity open(int title) throws Exception {
        // Loading is asynchronous, so the helper polls until the holder has rows before any test
        // touches the list.
        OrderPlacedListActivity a = VipProfileEntry.open(backend, title, OrderPlacedListActivity.class);
        BackendRule.waitFor(() -> a.holder.getCount() > 0);
        return a;
    }

    static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.order_list);
        // Passing a null convertView inflates a fresh row from the adapter's current data on each
        // call; a row fetched earlier doesn't follow later reloads, which is why checks after a
        // reload call this again.
        return list.getAdapter().getView(i, null, list);
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    static void confirm(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Presses the button on the most recent alert dialog, so it has to follow the click that
        // shows one.
        d.getButton(button).performClick();
    }

    String status(String orderId) {
        // Reads the status string from the order's stored JSON; the order must still exist in the
        // store.
        return backend.server.find("orders", "orderId", orderId).get("status").getAsString();
    }

    static void waitToast(String text) {
        // Polls until the latest toast has exactly this text, since the action's result arrives
        // asynchronously.
        BackendRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the target class first, then builds that screen from the same intent so its
        // extras reach it.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void rowsOpenDetailItemCallShareAndGroupList() throws Exception {
        // The store is changed before open(), since the list reads the orders when it loads.
        backend.server.find("orders", "orderId", "1002").getAsJsonArray("products").get(0).getAsJsonObject().remove("images");
        OrderPlacedListActivity a = open(R.string.order_list_title);
        // The user's entry shows four orders.
        assertEquals(4, a.holder.getCount());
        View first = row(a, 0);
        assertEquals("订单号：1001", ((TextView) first.findViewById(R.id.text_order_id)).getText().toString());
        first.performClick();
        // A plain row click opens the order detail with its id, while the item area inside the row
        // opens the product detail with the item id 501.
        assertEquals("1001", shadowOf(a).getNextStartedActivity().getStringExtra(OrderPlacedDetailActivity.ORDER_ID));
        click(first, R.id.lay_order_item);
        assertEquals("501", shadowOf(a).getNextStartedActivity().getStringExtra(OrderProductDetailInfoActivity.ITEM_ID));
        click(first, R.id.btn_order_call);
        assertEquals("确定拨打 13800000001 吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the call dialog starts a dial intent with a tel: URI holding the number shown
        // in the message.
        confirm(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        assertEquals(View.GONE, first.findViewById(R.id.btn_order_share).getVisibility());
        // the order's product has no image: the launcher icon stands in
        click(row(a, 1), R.id.btn_order_share);
        // The share dialog shows up asynchronously, so its title is polled for.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "分享拼团".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        row(a, 2).performClick();
        // Row 2 opens the group order list, passing the row's group status text as TAG_NAME.
        assertEquals("拼团中", shadowOf(a).getNextStartedActivity().getStringExtra(OrderGroupProductOrderListActivity.TAG_NAME));
    }

    @Test
    public void cancelReloadsTheListOrShowsTheRefusal() throws Exception {
        OrderPlacedListActivity a = open(R.string.order_list_title);
        // A cancel is confirmed through a dialog first; the success toast, the stored status 5 and
        // the reloaded row text all follow.
        click(row(a, 0), R.id.btn_order_cancel);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitToast("订单已取消");
        assertEquals("5", status("1001"));
        BackendRule.waitFor(() -> "已取消".equals(((TextView) row(a, 0).findViewById(R.id.text_order_status)).getText().toString()));
        // One successful action counts one change.
        assertEquals(1, a.changedCount);
        // Order 1002 is refused: the toast carries the failure text and its stored status stays 4.
        click(row(a, 1), R.id.btn_order_cancel);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitToast("操作失败该订单不能取消");
        assertEquals("4", status("1002"));
    }

    @Test
    public void shopConfirmsDealsAndDeniesRefund() throws Exception {
        OrderPlacedListActivity a = open(R.string.shop_order_list_title);
        // Confirming an order needs no dialog, unlike denying a refund.
        click(row(a, 0), R.id.btn_order_confirm);
        waitToast("已确认订单");
        assertEquals("2", status("2001"));
        click(row(a, 1), R.id.btn_order_deny_refund);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitToast("已驳回退款");
        assertEquals("2", status("2002"));
        click(row(a, 2), R.id.btn_order_deal);
        // The deal moves order 2004 to status 5; confirm, deny and deal make three successful
        // actions, so changedCount reaches 3.
        BackendRule.waitFor(() -> "5".equals(status("2004")) && a.changedCount == 3);
        // Denying again is refused, with a failure toast naming the missing refund request.
        click(row(a, 1), R.id.btn_order_deny_refund);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitToast("操作失败该订单没有退款申请");
    }

    @Test
    public void commentAndVipDialogReloads() throws Exception {
        OrderPlacedListActivity a = open(R.string.order_list_title);
        click(row(a, 0), R.id.btn_order_comment);
        // The comment button opens the comment screen, whose text includes the order's product
        // name.
        ProductCommentShopActivity comment = follow(a, ProductCommentShopActivity.class);
        assertTrue(((TextView) comment.findViewById(R.id.text_content)).getText().toString().contains("招牌豆花"));
        click(row(a, 0), R.id.btn_order_vip);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_vip_order_done).performClick();
        // Finishing the VIP dialog reloads the list, seen as a second GET /order/list in the
        // backend log, and counts one change.
        BackendRule.waitFor(() -> backend.server.log.stream().filter("GET /order/list"::equals).count() == 2);
        assertEquals(1, a.changedCount);
    }

    @Test
    public void vipDialogClosesFromItsCloseView() throws Exception {
        OrderPlacedListActivity a = open(R.string.order_list_title);
        click(row(a, 0), R.id.btn_order_vip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog without finishing it counts no change.
        assertEquals(0, a.changedCount);
    }

    @Test
    public void appealLoadsTheOrderAndSubmitsAReason() throws Exception {
        OrderPlacedListActivity list = open(R.string.order_list_title);
        click(row(list, 0), R.id.btn_order_appeal);
        OrderCustomerAppealActivity a = follow(list, OrderCustomerAppealActivity.class);
        // The appeal screen loads its order asynchronously, so orderMeta is polled for before its
        // views are read.
        BackendRule.waitFor(() -> a.orderMeta != null);
        assertTrue(((TextView) a.findViewById(R.id.text_appeal_order)).getText().toString().contains("招牌豆花 x2"));
        assertEquals(1, ((android.view.ViewGroup) a.findViewById(R.id.lay_appeal_images)).getChildCount());
        a.findViewById(R.id.btn_appeal_submit).performClick();
        // An empty reason is refused with a toast and nothing is sent.
        assertEquals("请填写申诉理由", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_appeal_reason)).setText("  商品与描述不符 ");
        a.findViewById(R.id.btn_appeal_submit).performClick();
        // The reason is stored trimmed of its spaces, and the screen finishes with RESULT_OK after
        // the success toast.
        BackendRule.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("商品与描述不符", backend.server.find("orders", "orderId", "1001").get("appeal").getAsString());
    }

    @Test
    public void deleteRemovesADoneOrderAndRefusesAnOpenOne() throws Exception {
        OrderPlacedListActivity list = open(R.string.order_list_title);
        click(row(list, 1), R.id.btn_order_delete);
        OrderDeleteActivity done = follow(list, OrderDeleteActivity.class);
        done.findViewById(R.id.btn_delete).performClick();
        BackendRule.waitFor(done::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A finished order is removed from the store, so find returns null.
        assertNull(backend.server.find("orders", "orderId", "1002"));
        click(row(list, 0), R.id.btn_order_delete);
        OrderDeleteActivity open = follow(list, OrderDeleteActivity.class);
        open.findViewById(R.id.btn_delete).performClick();
        // The open order 1001 is refused with an alert dialog whose message is polled for.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "进行中的订单不能删除".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        confirm(DialogInterface.BUTTON_POSITIVE);
        // Dismissing the refusal leaves the delete screen open; only its close button finishes it,
        // with RESULT_CANCELED.
        assertFalse(open.isFinishing());
        open.findViewById(R.id.btn_close).performClick();
        assertTrue(open.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(open).getResultCode());
    }
}
