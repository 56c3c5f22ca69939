/*
 * Managed view for the personal tab. isAccessible allows it only for a non-anonymous user.
 * initData sets the page title and adds the entry rows in call order, each inflated into the
 * entries container. onResumeRefresh writes the current user's name into the name view. Most rows
 * start a fixed intent through ProfileEntryClickListener, while the product-list row runs
 * ShopEntryClickListener, which first loads the shop.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;

/**
 * The personal tab: the signed-in user's name and one entry per screen the user opens from here.
 * Only a signed-in user reaches it; the host hands the others to the login page.
 */
public class VipProfileManager extends ManagedView {
    OnVipSuccessListener onVipSuccessListener;

    public interface OnVipSuccessListener {
        void onSuccess();
    }

    public VipProfileManager(Activity activity, View content, int requestCode) {
        super(activity, content);
    }

    public void setOnVipSuccessListener(OnVipSuccessListener listener) {
        this.onVipSuccessListener = listener;
    }

    @Override
    public boolean isAccessible() {
        // The model's anonymous flag is read at each call, so signing in or out changes the answer
        // without rebuilding this view.
        return !ZhiyueApplication.getInstance().getModel().isUserAnonymous();
    }

    @Override
    public boolean initData(android.os.Bundle savedInstanceState, Object data) {
        // Rows appear in the order of the addEntry calls below.
        setPageTitle(activity.getString(R.string.nav_fix_vip_profile));
        // one entry per screen opened from the personal tab:
        // addEntry(R.string.<title>, new Intent(activity, <Screen>.class));
        addEntry(R.string.vip_message_center, new Intent(activity, VipMessageCenterActivity.class));
        addEntry(R.string.vip_sign_in, new Intent(activity, VipSignInActivity.class));
        addEntry(R.string.vip_service_desc, new Intent(activity, VipServiceDescEditActivity.class));
        addEntry(R.string.order_list_title, new Intent(activity, OrderPlacedListActivity.class));
        addEntry(R.string.qrscan_title, new Intent(activity, QrScanActivity.class));
        // This row needs the shop loaded before its screen can open, so it takes a listener
        // instead of an intent.
        addEntry(R.string.shop_product_list_title, new ShopEntryClickListener(activity));
        // Opens the same order list screen as the earlier row, but with ORDER_TYPE 2 as an extra.
        addEntry(R.string.shop_order_list_title, new Intent(activity, OrderPlacedListActivity.class).putExtra("ORDER_TYPE", 2));
        addEntry(R.string.shop_detail_edit_title, new Intent(activity, OrderDetailEditActivity.class));
        addEntry(R.string.article_forum, new Intent(activity, ArticleForumActivity.class));
        return true;
    }

    /** Adds a row that opens the given screen. */
    public void addEntry(int title, Intent intent) {
        // Wraps the intent so a click starts it from the host activity.
        addEntry(title, new ProfileEntryClickListener(activity, intent));
    }

    /** Adds a row that runs the given listener. */
    void addEntry(int title, View.OnClickListener listener) {
        // Inflating with the container as parent but attachToRoot false gives the row the
        // container's layout params, and the explicit addView below attaches it.
        TextView entry = (TextView) activity.getLayoutInflater().inflate(R.layout.vip_profile_entry,
                (ViewGroup) findViewById(R.id.vip_profile_entries), false);
        // title is a string resource id, which setText(int) resolves.
        entry.setText(title);
        entry.setOnClickListener(listener);
        ((ViewGroup) findViewById(R.id.vip_profile_entries)).addView(entry);
    }

    /**
     * The name is read from the model on every call, not cached, so a changed name shows the next
     * time this runs.
     */
    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        ((TextView) findViewById(R.id.vip_profile_name)).setText(
                ZhiyueApplication.getInstance().getModel().getUser().getName());
    }
}
