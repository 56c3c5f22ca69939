/*
 * Handles the outcome of a single product put-away request for SinglePutawayClickListener. onBegin
 * shows the header spinner and disables the edit button. handleResult restores both, then on code
 * 0 relabels this row's button, resets the adapter's stateMap and reloads the products; otherwise
 * it shows a failure toast with the best detail available.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class ResultCallback implements AsyncQueryTask.LoadCallback {

    private final View view;
    private final SinglePutawayClickListener owner;

    ResultCallback(SinglePutawayClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void handle(Exception e, Object response, int flag) {
        // The raw response is cast to ActionMessage; a null response passes the cast and then
        // fails the success check.
        handleResult(e, (ActionMessage) response, flag);
    }

    @Override
    public void onBegin() {
        owner.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        // text_item_edit stays disabled while the request runs, until handleResult re-enables it.
        owner.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception e, ActionMessage actionMessage, int flag) {
        owner.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        owner.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            owner.adapter.activity.showToast(R.string.online_success);
            ((TextView) view.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_undercarriage);
            // A fresh map drops every cached row state before the products are reloaded.
            owner.adapter.stateMap = new HashMap<>();
            owner.adapter.activity.refreshProducts();
            owner.adapter.activity.listAdapter.notifyDataSetChanged();
        } else {
            // The detail prefers the exception message, then the server message, then an empty
            // string, appended to the failure text.
            owner.adapter.activity.showToastText(owner.adapter.activity.getString(R.string.action_fail) + (e != null ? e.getMessage()
                    : (actionMessage != null ? actionMessage.getMessage() : "")));
        }
    }
}
