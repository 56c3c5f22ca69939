/*
 * A dialog over the given activity with three text fields, name, price and count, which one shared
 * TextWatcher mirrors into the dialog's string fields. Because of this, the values are current
 * whenever the edit button's listener reads them. The watcher is attached in onCreate after
 * setContentView, since it looks the fields up on the dialog's layout.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;

/**
 * Quick entry of a product's name, price and stock; its button opens the full editor with them.
 */
class ProductEditDialog extends Dialog {

    final Activity activity;
    final String itemId, shopId, shopName;
    /**
     * These are empty until the first edit of any field; after that each holds its field's text.
     */
    String productName = "", productPrice = "", productCount = "";
    /**
     * Starts as an empty array rather than null.
     */
    String[] productImages = new String[0];

    ProductEditDialog(Activity activity, String itemId, String shopId, String shopName) {
        super(activity);
        this.activity = activity;
        this.itemId = itemId;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_edit);
        // One watcher serves all three fields, because afterTextChanged rereads every field
        // instead of only the one that changed.
        Listener listener = new Listener(this);
        ((EditText) findViewById(R.id.edit_product_name)).addTextChangedListener(listener);
        ((EditText) findViewById(R.id.edit_product_price)).addTextChangedListener(listener);
        ((EditText) findViewById(R.id.edit_product_count)).addTextChangedListener(listener);
        // The button's listener gets the watcher, and through it the dialog and its current
        // values.
        findViewById(R.id.btn_product_edit).setOnClickListener(new ProductEditClickListener(listener));
    }

    /** Keeps the dialog's values in step with its fields. */
    static class Listener implements TextWatcher {
        final ProductEditDialog dialog;

        Listener(ProductEditDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The Editable argument is not used: all three fields are read again, so typing in one
            // field also refreshes the other two values.
            dialog.productName = ((EditText) dialog.findViewById(R.id.edit_product_name)).getText().toString();
            dialog.productPrice = ((EditText) dialog.findViewById(R.id.edit_product_price)).getText().toString();
            dialog.productCount = ((EditText) dialog.findViewById(R.id.edit_product_count)).getText().toString();
        }
    }
}
