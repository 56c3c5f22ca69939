/*
 * A dialog that asks the model for at-users with an empty keyword as soon as it is built, and
 * fills a vertical list from the answer through FriendsLoadCallback and the inner
 * FriendsDialogHost. A tap on a friend's row and a pick in the user search opened from the search
 * entry both end in onItemSelected. That method forwards the pick to the item click listener when
 * one is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

import java.util.List;

/**
 * The user's friends to pick from, with a search entry that opens the user search; either pick
 * is handed to the item click listener.
 */
public class FriendsDialog extends Dialog implements ItemSelectListener {

    public interface OnItemClickListener {
        void onItemClick(NewFriendsMeta.ItemsBean bean);
    }

    final Activity activity;
    final LinearLayout friendsLayout;
    final FriendsDialogHost host = new FriendsDialogHost();
    OnItemClickListener itemClickListener;

    public FriendsDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        setContentView(R.layout.dialog_friends);
        friendsLayout = (LinearLayout) findViewById(R.id.ll_friends);
        findViewById(R.id.tv_friends_search).setOnClickListener(new FriendsSearchClickListener(this));
        // an empty keyword lists every friend
        ZhiyueApplication.getInstance().getModel().searchAtUsers(this, "", "0", new FriendsLoadCallback(this));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemSelected(NewFriendsMeta.ItemsBean bean) {
        // With no listener set, the pick is dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(bean);
        }
    }

    /** Shows the friends, one row each. */
    class FriendsDialogHost {
        final FriendsDialog owner = FriendsDialog.this;

        /**
         * Clears the list and then adds one row per item, showing the item's head text, so each
         * new answer replaces the rows that were there before.
         */
        void bind(List<NewFriendsMeta> groups) {
            friendsLayout.removeAllViews();
            for (NewFriendsMeta group : groups) {
                // A group whose item list is null is skipped rather than stopping the loop.
                if (group.getItems() == null) continue;
                for (NewFriendsMeta.ItemsBean bean : group.getItems()) {
                    TextView row = (TextView) View.inflate(activity, R.layout.item_friend, null);
                    row.setText(bean.getHead());
                    row.setOnClickListener(new FriendsItemClickListener(this, bean));
                    friendsLayout.addView(row);
                }
            }
        }
    }
}
