/*
 * Opens a product editor through startActivityForResult and, once created, shows the product's
 * name, price and stock from the intent extras under a fixed title. Both start overloads build
 * their intent through intent(), which holds the shared set of extras, and the long overload adds
 * the description on top. The request code passed in comes back to the caller's onActivityResult
 * when this screen finishes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The full editor of a shop product (a new one when the product id is null), showing the values
 * it is handed.
 */
public class OrderProductDetailEditActivity extends ZhiyueActivity {

    /**
     * These extra keys are written by start and intent() and read back by onCreate for NAME, PRICE
     * and STOCK, so renaming a key must change both sides.
     */
    static final String PRODUCT_ID = "PRODUCT_ID";
    static final String ITEM_ID = "ITEM_ID";
    static final String SHOP_ID = "SHOP_ID";
    static final String NAME = "NAME";
    static final String DESC = "DESC";
    static final String PRICE = "PRICE";
    static final String STOCK = "STOCK";
    static final String IMAGES = "IMAGES";
    static final String EDITABLE = "EDITABLE";

    public static void start(Activity activity, String productId, String itemId, String shopId, String shopName,
                             String shopDesc, String shopImage, String clipId, String clipName, String[] images,
                             String name, String desc, String price, String regularPrice, String stock, boolean pin,
                             boolean group, boolean normal, String groupPrice, String groupMinAmount,
                             String groupMaxAmount, String groupLimit, String groupStartTime, String groupCloseTime,
                             String groupNotice, String deliveryTime, String deliveryArea, int groupStatus,
                             boolean editable, boolean create, int requestCode) {
        // The result intent carries the same extras as the short overload, plus DESC.
        activity.startActivityForResult(intent(activity, productId, itemId, shopId, name, price, stock, images, editable)
                .putExtra(DESC, desc), requestCode);
    }

    public static void start(Activity activity, String productId, String itemId, String shopId, String shopName,
                             String name, String price, String count, String[] images, boolean editable, int requestCode) {
        // The count argument travels under the STOCK key, the same key the long overload uses for
        // stock.
        activity.startActivityForResult(intent(activity, productId, itemId, shopId, name, price, count, images, editable), requestCode);
    }

    static Intent intent(Activity activity, String productId, String itemId, String shopId, String name, String price,
                         String stock, String[] images, boolean editable) {
        // A null array or string is still put, so a reader of that key gets null.
        return new Intent(activity, OrderProductDetailEditActivity.class).putExtra(PRODUCT_ID, productId)
                .putExtra(ITEM_ID, itemId).putExtra(SHOP_ID, shopId).putExtra(NAME, name).putExtra(PRICE, price)
                .putExtra(STOCK, stock).putExtra(IMAGES, images).putExtra(EDITABLE, editable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_detail_edit_title);
        // String concatenation joins a missing extra as the text null; for example name Tea, price
        // 12 and stock 5 give three lines: Tea, ¥12, and the count hint followed by 5.
        Intent in = getIntent();
        ((TextView) findViewById(R.id.text_content)).setText(in.getStringExtra(NAME) + "\n¥" + in.getStringExtra(PRICE)
                + "\n" + getString(R.string.product_count_hint) + " " + in.getStringExtra(STOCK));
    }
}
