/*
 * Opened for a result from a group row, with the order id, status, tag name, group status and
 * action flag as extras. onCreate shows the tag name as the header title and the formatted order
 * id as the content text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The orders of one group buy, opened from its group row.
 */
public class OrderGroupProductOrderListActivity extends ZhiyueActivity {

    /**
     * Extra keys written by start; renaming one means changing its reader too.
     */
    static final String ORDER_ID = "ORDER_ID";
    static final String STATUS = "STATUS";
    static final String TAG_NAME = "TAG_NAME";
    static final String GROUP_STATUS = "GROUP_STATUS";
    static final String IS_ACTION = "IS_ACTION";

    /**
     * groupStatus and isAction travel as int extras and status and tagName as strings, so readers
     * must use getters of the matching types.
     */
    public static void start(Activity activity, String orderId, String status, String tagName, int groupStatus,
                             int isAction, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderGroupProductOrderListActivity.class)
                .putExtra(ORDER_ID, orderId).putExtra(STATUS, status).putExtra(TAG_NAME, tagName)
                .putExtra(GROUP_STATUS, groupStatus).putExtra(IS_ACTION, isAction), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_text);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra(TAG_NAME));
        ((TextView) findViewById(R.id.text_content)).setText(getString(R.string.order_id_text, getIntent().getStringExtra(ORDER_ID)));
    }
}
