/*
 * Robolectric tests for the shop's product list, run against the fake backend and opened through
 * the VIP page entry once four products have loaded. Helpers list product names, inflate rows,
 * press row views, run a row's option-arrow animation to its end, read boolean fields of stored
 * products and read row labels. The tests cover sorting by the create tab, batch actions over
 * checked rows held in the activity's static selectedMap, the per-row option panel with its edit,
 * clip, recommend, pin and shelf actions, and the quick-add dialog that forwards its values to the
 * full editor.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.testing.VipProfileEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopProductListActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    /** From its VIP page entry, for the user's shop. */
    ShopProductListActivity open() throws Exception {
        ShopProductListActivity a = VipProfileEntry.open(backend, R.string.shop_product_list_title, ShopProductListActivity.class);
        // Polls until all four products have loaded, since the list fills asynchronously.
        BackendRule.waitFor(() -> a.productList.size() == 4);
        return a;
    }

    static List<String> names(ShopProductListActivity a) {
        List<String> names = new ArrayList<>();
        for (OrderProductMeta p : a.productList) names.add(p.getName());
        return names;
    }

    static View row(ShopProductListActivity a, int i) {
        ListView list = a.findViewById(R.id.product_list);
        // A null convertView inflates a fresh row each call, so labels read through it reflect the
        // current list.
        return list.getAdapter().getView(i, null, list);
    }

    static void click(ShopProductListActivity a, int row, int id) {
        row(a, row).findViewById(id).performClick();
    }

    /** Taps a row's option arrow and lets its animation run to the end, as the screen's frames would. */
    static void option(ShopProductListActivity a, int i) {
        View arrow = row(a, i).findViewById(R.id.image_product_option);
        arrow.performClick();
        Animation anim = arrow.getAnimation();
        // The first call starts the animation at the current time and the second passes a time
        // beyond its duration, so the animation reaches its end and any end listener fires.
        anim.getTransformation(SystemClock.uptimeMillis(), new Transformation());
        anim.getTransformation(SystemClock.uptimeMillis() + anim.getDuration() + 1, new Transformation());
    }

    boolean field(String id, String name) {
        // Reads a boolean field of the stored product with this id; the product and the field must
        // exist.
        return backend.server.find("products", "id", id).get(name).getAsBoolean();
    }

    static void waitToast(String text) {
        BackendRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String label(ShopProductListActivity a, int row, int id) {
        return ((TextView) row(a, row).findViewById(id)).getText().toString();
    }

    @Test
    public void createTabTogglesTheSortAndItsArrow() throws Exception {
        ShopProductListActivity a = open();
        // Initial order from the backend; tapping the create tab re-sorts, and tapping it again
        // brings this order back.
        assertEquals(Arrays.asList("红糖糍粑", "桂花酒酿", "团购套餐", "招牌豆花"), names(a));
        a.findViewById(R.id.text_tag_create).performClick();
        BackendRule.waitFor(() -> names(a).equals(Arrays.asList("红糖糍粑", "招牌豆花", "团购套餐", "桂花酒酿")));
        // The active tab takes the iOS7_c0 color and the sell arrow is hidden.
        assertEquals(a.getResources().getColor(R.color.iOS7_c0), ((TextView) a.findViewById(R.id.text_tag_create)).getCurrentTextColor());
        assertEquals(View.GONE, a.findViewById(R.id.image_arrow_sell).getVisibility());
        a.findViewById(R.id.text_tag_create).performClick();
        BackendRule.waitFor(() -> names(a).equals(Arrays.asList("红糖糍粑", "桂花酒酿", "团购套餐", "招牌豆花")));
    }

    @Test
    public void batchActionsTakeTheCheckedRows() throws Exception {
        ShopProductListActivity a = open();
        a.findViewById(R.id.text_item_edit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_edit_bar).getVisibility());
        a.findViewById(R.id.btn_batch_offline).performClick();
        // With nothing checked, a batch action only shows a toast.
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        click(a, 2, R.id.check_product);
        click(a, 3, R.id.check_product);
        a.findViewById(R.id.btn_batch_offline).performClick();
        // Rows 2 and 3 are checked, and the batch is refused as a whole because row 2 holds the
        // group product.
        assertEquals("该商品暂不能进行此操作", ShadowToast.getTextOfLatestToast());
        click(a, 2, R.id.check_product);
        a.findViewById(R.id.btn_batch_offline).performClick();
        // With only row 3, product 1, left checked, the offline succeeds in the store.
        waitToast("下架成功");
        assertFalse(field("1", "online"));
        // After a batch the checks are cleared and the list reloads to four products before the
        // next rows are checked.
        BackendRule.waitFor(() -> !ShopProductListActivity.selectedMap.containsValue(true) && a.productList.size() == 4);
        click(a, 1, R.id.check_product);
        click(a, 3, R.id.check_product);
        a.findViewById(R.id.btn_batch_online).performClick();
        waitToast("上架成功");
        // Rows 1 and 3 go online, seen as products 1 and 4 in the store.
        assertTrue(field("1", "online") && field("4", "online"));
        BackendRule.waitFor(() -> !ShopProductListActivity.selectedMap.containsValue(true) && a.productList.size() == 4);
        click(a, 0, R.id.check_product);
        a.findViewById(R.id.btn_batch_untop).performClick();
        waitToast("取消置顶成功");
        // Row 0 holds product 2; unpinning it clears its stored pin flag.
        assertFalse(field("2", "pin"));
        // The adapter and the activity share one map instance, so checks made through the rows are
        // what the batch buttons read.
        assertSame(ShopProductListActivity.selectedMap, a.productAdapter.selectedMap);
    }

    @Test
    public void optionPanelSelectsAndOpensEditClipAndRecommend() throws Exception {
        ShopProductListActivity a = open();
        option(a, 3);
        // Opening a row's options records that row's product and shows its panel.
        assertEquals("招牌豆花", a.product.getName());
        assertEquals(View.VISIBLE, row(a, 3).findViewById(R.id.lay_product_option).getVisibility());
        click(a, 3, R.id.text_product_edit);
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals("招牌豆花", editor.getStringExtra(OrderProductDetailEditActivity.NAME));
        // the user's shop, as the backend holds it, goes on to the editor and to the clip
        assertEquals("301", editor.getStringExtra(OrderProductDetailEditActivity.SHOP_ID));
        option(a, 2);
        assertEquals("团购套餐", a.selectedProduct.getName());
        // The group product on row 2 refuses editing with a toast but still offers clip, recommend
        // and the shelf button.
        click(a, 2, R.id.text_product_edit);
        assertEquals("该商品暂不能编辑", ShadowToast.getTextOfLatestToast());
        click(a, 2, R.id.text_product_clip);
        Intent clip = shadowOf(a).getNextStartedActivity();
        // The clip screen gets the product id 3, the group flag and the clip id 1018.
        assertEquals("3", clip.getStringExtra(ShopProductApplyClipActivity.PRODUCT_ID));
        assertTrue(clip.getBooleanExtra(ShopProductApplyClipActivity.GROUP, false));
        assertEquals("1018", clip.getStringExtra(ShopProductApplyClipActivity.CLIP_ID));
        click(a, 2, R.id.text_product_recommend);
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra(ProductRecommendActivity.PRODUCT_ID));
        click(a, 2, R.id.text_product_putaway);
        // Taking the group product off the shelf is refused with the same toast as the batch.
        assertEquals("该商品暂不能进行此操作", ShadowToast.getTextOfLatestToast());
        option(a, 2);
        // Tapping the open row's arrow again clears the selection and hides the panel.
        assertNull(a.selectedProduct);
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.lay_product_option).getVisibility());
    }

    @Test
    public void pinUnpinOfflineAndOnlineOneProduct() throws Exception {
        ShopProductListActivity a = open();
        option(a, 3);
        click(a, 3, R.id.text_product_top);
        waitToast("置顶成功");
        assertTrue(field("1", "pin"));
        // After each success the button label flips, for pin between 置顶 and 取消置顶, for the shelf
        // between 下架 and 上架.
        assertEquals("取消置顶", label(a, 3, R.id.text_product_top));
        click(a, 3, R.id.text_product_top);
        waitToast("取消置顶成功");
        assertFalse(field("1", "pin"));
        assertEquals("置顶", label(a, 3, R.id.text_product_top));
        click(a, 3, R.id.text_product_putaway);
        waitToast("下架成功");
        assertFalse(field("1", "online"));
        assertEquals("上架", label(a, 3, R.id.text_product_putaway));
        click(a, 3, R.id.text_product_putaway);
        waitToast("上架成功");
        assertTrue(field("1", "online"));
        // Putting the product back online reloads the list; the label settles on 下架 once it is
        // back.
        BackendRule.waitFor(() -> a.productList.size() == 4 && "下架".equals(label(a, 3, R.id.text_product_putaway)));
    }

    @Test
    public void quickEditOpensTheFullEditorWithItsValues() throws Exception {
        ShopProductListActivity a = open();
        a.findViewById(R.id.text_product_add).performClick();
        ProductEditDialog d = (ProductEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_product_name)).setText("酸梅汤");
        ((EditText) d.findViewById(R.id.edit_product_price)).setText("6");
        ((EditText) d.findViewById(R.id.edit_product_count)).setText("30");
        // The quick dialog's values go to the full editor as strings: name, price 6 and stock 30.
        d.findViewById(R.id.btn_product_edit).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals("酸梅汤", editor.getStringExtra(OrderProductDetailEditActivity.NAME));
        assertEquals("6", editor.getStringExtra(OrderProductDetailEditActivity.PRICE));
        assertEquals("30", editor.getStringExtra(OrderProductDetailEditActivity.STOCK));
        // A new product carries no PRODUCT_ID, and the quick dialog is dismissed.
        assertNull(editor.getStringExtra(OrderProductDetailEditActivity.PRODUCT_ID));
        assertFalse(d.isShowing());
    }
}
