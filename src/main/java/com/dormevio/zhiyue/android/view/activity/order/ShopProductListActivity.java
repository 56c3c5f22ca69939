/*
 * Lists a shop's products for management. onCreate reads the shop and clip extras, wires the
 * header, filter and batch buttons, and asks ProductApi for the products; the load callback then
 * replaces productList and resets the selection. ProductAdapter serves the list and, when built
 * around a single row view, also serves as the holder the row listeners get. The checked rows live
 * in the static selectedMap, which the activity and the list adapter each reference;
 * refreshEditBar brings those references back to one map after a reload.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.ProductApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The products of a shop for its manager: sorting, checks for batch actions, and each row's
 * option panel.
 */
public class ShopProductListActivity extends ZhiyueActivity {

    static final String ITEM_ID = "ITEM_ID";
    static final String SHOP_ID = "SHOP_ID";
    static final String SHOP_NAME = "SHOP_NAME";
    static final String SHOP_DESC = "SHOP_DESC";
    static final String SHOP_IMAGE = "SHOP_IMAGE";
    static final String CLIP_ID = "CLIP_ID";
    static final String CLIP_NAME = "CLIP_NAME";

    /** Checked rows by position. */
    static Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();

    /**
     * The adapter reads this for its count and items; each successful load replaces it whole.
     */
    List<OrderProductMeta> productList = new ArrayList<OrderProductMeta>();
    ProductAdapter productAdapter;
    /**
     * Both fields name the same adapter instance, and onCreate sets them together.
     */
    ProductAdapter listAdapter;
    /**
     * The product whose option panel is open. getView compares rows against it by identity, and a
     * reload sets it to null, which closes every panel.
     */
    OrderProductMeta selectedProduct;
    OrderProductMeta product;
    String itemId, shopId, shopName, shopDesc, shopImage, clipId, clipName;
    boolean filterToggle;
    /**
     * Filter and sort state sent with each load: filterState is passed as is, and the two flags go
     * as "1" when set and "-1" when clear.
     */
    String filterState = "1";
    String lastFilter = "1";
    boolean sellFlag, stockFlag;
    /**
     * When set, the row check boxes and the batch bar are shown; both refreshEditBar and getView
     * read it.
     */
    boolean editMode;

    public static void start(Activity activity, String itemId, String shopId, String shopName, String shopDesc,
                             String shopImage, String clipId, String clipName) {
        activity.startActivity(new Intent(activity, ShopProductListActivity.class).putExtra(ITEM_ID, itemId)
                .putExtra(SHOP_ID, shopId).putExtra(SHOP_NAME, shopName).putExtra(SHOP_DESC, shopDesc)
                .putExtra(SHOP_IMAGE, shopImage).putExtra(CLIP_ID, clipId).putExtra(CLIP_NAME, clipName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_list);
        Intent in = getIntent();
        itemId = in.getStringExtra(ITEM_ID);
        shopId = in.getStringExtra(SHOP_ID);
        shopName = in.getStringExtra(SHOP_NAME);
        shopDesc = in.getStringExtra(SHOP_DESC);
        shopImage = in.getStringExtra(SHOP_IMAGE);
        clipId = in.getStringExtra(CLIP_ID);
        clipName = in.getStringExtra(CLIP_NAME);
        // The static map is replaced before the adapter is built, because the constructor copies
        // whatever map the static field holds at that moment.
        selectedMap = new HashMap<Integer, Boolean>();
        // The list adapter has no row view of its own, so its optionArrow stays null; rows get
        // their own holders in getView.
        productAdapter = listAdapter = new ProductAdapter(this, null);
        ((ListView) findViewById(R.id.product_list)).setAdapter(productAdapter);
        findViewById(R.id.text_tag_create).setOnClickListener(new FilterTabClickListener(this,
                (ImageView) findViewById(R.id.image_arrow_create), (ImageView) findViewById(R.id.image_arrow_sell),
                (ImageView) findViewById(R.id.image_arrow_stock)));
        findViewById(R.id.text_item_edit).setOnClickListener(new EditModeClickListener(this));
        findViewById(R.id.text_product_add).setOnClickListener(new AddProductClickListener(this));
        findViewById(R.id.btn_batch_offline).setOnClickListener(new BatchOfflineClickListener(this));
        findViewById(R.id.btn_batch_online).setOnClickListener(new BatchOnlineClickListener(this));
        // The controller wires the batch unpin button in its constructor, so no reference to it is
        // kept.
        new ProductListController(this);
        // The first load runs as soon as the views and listeners are in place.
        reloadProductList();
    }

    void reloadProductList() {
        // Each call builds a new ProductApi over the application's model; for example, with
        // sellFlag set and stockFlag clear, the sort arguments are "1" and "-1".
        new ProductApi(((ZhiyueApplication) getApplication()).getModel()).loadShopProducts(itemId, true, true, true, "1",
                filterState, sellFlag ? "1" : "-1", stockFlag ? "1" : "-1", new ProductListCallback());
    }

    void refreshProducts() {
        reloadProductList();
    }

    void updateSortArrow(ImageView arrow, boolean toggle) {
        // A set toggle shows the down arrow, and a clear one shows the up arrow.
        arrow.setImageResource(toggle ? R.drawable.ico_down_product : R.drawable.ico_up_product);
    }

    /** The edit bar follows the edit mode, and every holder of the selection sees one map again. */
    void refreshEditBar() {
        // After a load, handle has just given the adapter a new selectedMap, so this test is true
        // and one new empty map replaces the static field and both adapter maps.
        if (productAdapter.selectedMap != selectedMap || productAdapter.checkedMap != selectedMap) {
            // A reset replaced one of them: the selection is cleared everywhere.
            selectedMap = productAdapter.selectedMap = productAdapter.checkedMap = new HashMap<Integer, Boolean>();
        }
        // Every index of the current list gets an entry, false unless one is already present; for
        // example, three products and a map of {1=true} become {0=false, 1=true, 2=false}.
        for (int i = 0; i < productList.size(); i++) {
            if (!selectedMap.containsKey(i)) selectedMap.put(i, false);
        }
        findViewById(R.id.lay_edit_bar).setVisibility(editMode ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.text_item_edit)).setText(editMode ? R.string.product_edit_done : R.string.product_edit);
        // The redraw makes getView show or hide each check box for the new edit mode.
        productAdapter.notifyDataSetChanged();
    }

    void showToastText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void showNotice(int resId) {
        showToast(resId);
    }

    void showNoticeText(String text) {
        showToastText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any screen that returns RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK) reloadProductList();
    }

    /** The loaded products replace the list; checks and the selection start afresh. */
    class ProductListCallback implements AsyncQueryTask.LoadCallback {
        @Override
        public void onBegin() {
            // The header spinner stays up until handle runs, whether the load succeeds or fails.
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handle(Exception ex, Object result, int count) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // On failure the message is shown, and the current list, selection and row views are
            // kept.
            if (ex != null) {
                showNoticeText(getString(R.string.action_fail) + ex.getMessage());
                return;
            }
            // A null result is read as an empty list.
            productList = result != null ? (List<OrderProductMeta>) result : new ArrayList<OrderProductMeta>();
            selectedProduct = product = null;
            // Cached row views are dropped so each row is inflated again, with labels taken from
            // the fresh data.
            productAdapter.rows.clear();
            // This new map differs from the static one, which makes refreshEditBar rebuild the
            // shared selection.
            productAdapter.selectedMap = new HashMap<Integer, Boolean>();
            refreshEditBar();
        }
    }

    /**
     * The list's adapter; the same type holds each row (its view and option arrow) for the row
     * listeners.
     */
    static class ProductAdapter extends BaseAdapter {
        final ShopProductListActivity activity;
        final View view;
        ImageView optionArrow;
        Map<Integer, Boolean> selectedMap;
        Map<Integer, Boolean> checkedMap;
        Map<Integer, Boolean> stateMap = new HashMap<>();
        final Map<OrderProductMeta, View> rows = new HashMap<>();

        ProductAdapter(ShopProductListActivity activity, View view) {
            this.activity = activity;
            this.view = view;
            // Both maps start as whatever map the static field holds when the adapter is built, so
            // holders made in getView see the selection as it stands at that call.
            selectedMap = checkedMap = ShopProductListActivity.selectedMap;
            // Only a row holder has a view, and its optionArrow is that row's option arrow.
            if (view != null) optionArrow = view.findViewById(R.id.image_product_option);
        }

        /** A check changed: the map becomes the selection the batch actions read. */
        void updateSelection(Map<Integer, Boolean> map, List rowItems) {
            // The static selection and checkedMap now point at the given map, and the rows redraw.
            ShopProductListActivity.selectedMap = checkedMap = map;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return activity.productList.size();
        }

        @Override
        public OrderProductMeta getItem(int position) {
            return activity.productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id, so ids shift whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderProductMeta p = getItem(position);
            // Rows are cached by product in rows, so a returning product reuses its earlier view,
            // with the labels set on it, instead of the recycled convertView.
            View v = rows.get(p);
            if (v == null) {
                // A row keeps its view, so the labels set after an action outlive a redraw.
                v = activity.getLayoutInflater().inflate(R.layout.item_shop_product, parent, false);
                ((TextView) v.findViewById(R.id.text_product_top)).setText(p.isProductPin() ? R.string.btn_untop_product : R.string.btn_top_product_shop);
                ((TextView) v.findViewById(R.id.text_product_putaway)).setText(p.isProductOnline() ? R.string.btn_product_undercarriage : R.string.btn_product_putaway);
                rows.put(p, v);
                // The image loader gets its own holder around this view, and only the first image
                // is loaded.
                if (p.getImages() != null && p.getImages().length > 0) {
                    ((ZhiyueApplication) activity.getApplication()).getBitmapLoader().load(p.getImages()[0],
                            (ImageView) v.findViewById(R.id.image_product), new ProductImageCallback(new ProductAdapter(activity, v)));
                } else {
                    // With no images there is nothing to wait for, so the progress bar is hidden
                    // at once.
                    v.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                }
            }
            // A fresh holder on each call lets the row listeners reach this row's view and arrow.
            ProductAdapter row = new ProductAdapter(activity, v);
            ((TextView) v.findViewById(R.id.text_product_name)).setText(p.getName() + "  ¥" + p.getPrice());
            CheckBox check = v.findViewById(R.id.check_product);
            check.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
            // A missing or null entry counts as unchecked.
            check.setChecked(Boolean.TRUE.equals(selectedMap.get(position)));
            // The check listener gets this adapter, the position and the current list, so a check
            // is recorded by position.
            check.setOnClickListener(new ItemCheckClickListener(this, position, activity.productList));
            // Identity, not equality, decides which row has its panel open.
            boolean selected = p == activity.selectedProduct;
            row.optionArrow.setImageResource(selected ? R.drawable.product_item_option_up : R.drawable.product_item_option_down);
            // The third animation plays when the open panel closes, the fourth when it opens.
            Animation close = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Both rotations turn about the arrow's centre over 200 milliseconds, between 0 and
            // 180 degrees in opposite directions.
            Animation open = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            close.setDuration(200);
            open.setDuration(200);
            // Each animation gets its own listener for this row and product.
            close.setAnimationListener(new ProductOptionAnimListener(row, p));
            open.setAnimationListener(new ProductOptionAnimListener(row, p));
            // The arrow's listener gets both animations, along with the holder and the product.
            row.optionArrow.setOnClickListener(new ProductOptionClickListener(row, p, close, open));
            v.findViewById(R.id.lay_product_option).setVisibility(selected ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.text_product_edit).setOnClickListener(new EditClickListener(row, p));
            v.findViewById(R.id.text_product_clip).setOnClickListener(new ApplyClipClickListener(row));
            v.findViewById(R.id.text_product_recommend).setOnClickListener(new ProductRecommendClickListener(this));
            TextView top = v.findViewById(R.id.text_product_top);
            // The single pin listener is chosen from the label currently shown, and since the view
            // is cached, that label may have been changed after inflation; for example, a row
            // showing the unpin label gets SingleUntopClickListener.
            boolean pinned = top.getText().toString().equals(activity.getString(R.string.btn_untop_product));
            top.setOnClickListener(pinned ? new SingleUntopClickListener(this) : new SingleTopClickListener(this));
            TextView putaway = v.findViewById(R.id.text_product_putaway);
            boolean online = putaway.getText().toString().equals(activity.getString(R.string.btn_product_undercarriage));
            // A row showing the take-down label gets SingleOfflineClickListener, and any other
            // label gets SinglePutawayClickListener.
            putaway.setOnClickListener(online ? new SingleOfflineClickListener(this) : new SinglePutawayClickListener(this));
            return v;
        }
    }
}
