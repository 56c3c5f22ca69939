/*
 * Shows the placed orders of the type passed in ORDER_TYPE, or type 1 when the extra is absent.
 * onCreate creates one ProductApi, sets ListHolder as the list adapter and loads;
 * OrderListCallback passes the loaded list to ListHolder.setOrders. Each row is either a group row
 * or a plain order row, built by a view holder stored as the row view's tag. Any child screen
 * returning RESULT_OK triggers a reload, and finish returns RESULT_OK to this screen's own caller
 * when changedCount is positive.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ProductApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The placed orders of one type, each row with the actions its listeners offer.
 */
public class OrderPlacedListActivity extends ZhiyueActivity {

    static final String ORDER_TYPE = "ORDER_TYPE";

    /**
     * Order type sent to ProductApi on every reload.
     */
    int type;
    /**
     * One instance per screen, also used by row listeners through holder.fragment.
     */
    ProductApi orderManager;
    /**
     * Read by finish; a positive count makes the screen return RESULT_OK.
     */
    int changedCount;
    ListHolder holder;

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, OrderPlacedListActivity.class).putExtra(ORDER_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_list_title);
        type = getIntent().getIntExtra(ORDER_TYPE, 1);
        orderManager = new ProductApi(((ZhiyueApplication) getApplication()).getModel());
        holder = new ListHolder(this);
        ((ListView) findViewById(R.id.order_list)).setAdapter(holder);
        reloadOrders();
    }

    /**
     * Each reload requests the whole list again, and the callback replaces the rows rather than
     * appending.
     */
    void reloadOrders() {
        orderManager.loadOrders(type, new OrderListCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child returning RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK) reloadOrders();
    }

    @Override
    public void finish() {
        // The caller learns that orders changed here.
        if (changedCount > 0) setResult(RESULT_OK);
        super.finish();
    }

    /** The list's adapter; its action buttons carry their row's order as tag. */
    static class ListHolder extends BaseAdapter {
        /**
         * The owning activity; listeners reach orderManager, strings and the context through it.
         */
        final OrderPlacedListActivity fragment;
        final LayoutInflater inflater;
        final List<OrderOrderMeta> orders = new ArrayList<>();
        /**
         * Last dialog opened by showProgressDialog; each new call replaces the reference.
         */
        Dialog progressDialog;
        /**
         * Created once per adapter and shared by all rows; each listener reads the tapped order
         * from its button's tag.
         */
        final View.OnClickListener cancelListener, confirmListener, dealListener, denyRefundListener, deleteListener,
                commentListener, appealListener, vipListener;

        ListHolder(OrderPlacedListActivity fragment) {
            this.fragment = fragment;
            this.inflater = fragment.getLayoutInflater();
            cancelListener = new CancelOrderClickListener(this);
            confirmListener = new ConfirmShopClickListener(this);
            dealListener = new OrderDealClickListener(this);
            denyRefundListener = new DenyRefundClickListener(this);
            deleteListener = new DeleteOrderClickListener(this);
            commentListener = new CommentOrderClickListener(this);
            appealListener = new AppealClickListener(this);
            vipListener = new VipDialogClickListener(this);
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not appear; null means an empty list.
         */
        void setOrders(List<OrderOrderMeta> list) {
            orders.clear();
            if (list != null) orders.addAll(list);
            notifyDataSetChanged();
        }

        void showProgressDialog(int resId) {
            progressDialog = ProgressDialog.show(fragment, null, fragment.getString(resId));
        }

        /**
         * Returns null for views without an order tag, and the listeners treat that as nothing to
         * do.
         */
        OrderOrderMeta getOrderMeta(View v) {
            return v.getTag() instanceof OrderOrderMeta ? (OrderOrderMeta) v.getTag() : null;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public OrderOrderMeta getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when the list reloads.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts, group rows and plain order rows; ListView recycles a view only into a
            // row of the same type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: getIsGroupStatus of 1 gives type 1 (group row); 0 or any other value gives
            // type 0.
            return getItem(position).getIsGroupStatus() == 1 ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderOrderMeta meta = getItem(position);
            if (getItemViewType(position) == 1) {
                // A recycled view's tag is the holder its constructor stored, and the cast holds
                // because the view types keep the two layouts apart.
                GroupHolder h = convertView != null ? (GroupHolder) convertView.getTag()
                        : new GroupHolder(this, inflater.inflate(R.layout.item_order_group, parent, false));
                h.bind(meta);
                return h.view;
            }
            ItemHolder h = convertView != null ? (ItemHolder) convertView.getTag()
                    : new ItemHolder(this, inflater.inflate(R.layout.item_order_placed, parent, false));
            h.bind(meta);
            return h.view;
        }

        /**
         * Null when there are no products or the first product has no images; later products are
         * never checked.
         */
        static String firstImage(OrderOrderMeta meta) {
            List<OrderProductCountMeta> products = meta.getProducts();
            if (products == null || products.isEmpty()) return null;
            String[] images = products.get(0).getImages();
            return images != null && images.length > 0 ? images[0] : null;
        }

        static class ItemHolder {
            /**
             * Button ids in the same order as the listeners array in the constructor; index i of
             * one is wired to index i of the other, so the two must change together.
             */
            static final int[] ACTIONS = {R.id.btn_order_cancel, R.id.btn_order_confirm, R.id.btn_order_deal,
                    R.id.btn_order_deny_refund, R.id.btn_order_delete, R.id.btn_order_comment, R.id.btn_order_appeal,
                    R.id.btn_order_vip};
            final ListHolder holder;
            final View view;

            ItemHolder(ListHolder holder, View view) {
                this.holder = holder;
                this.view = view;
                // The tag lets getView find this holder when the view is recycled.
                view.setTag(this);
                View.OnClickListener[] listeners = {holder.cancelListener, holder.confirmListener, holder.dealListener,
                        holder.denyRefundListener, holder.deleteListener, holder.commentListener, holder.appealListener,
                        holder.vipListener};
                // Listeners are set once per view; on reuse, only the tag on each button changes.
                for (int i = 0; i < ACTIONS.length; i++) view.findViewById(ACTIONS[i]).setOnClickListener(listeners[i]);
            }

            void bind(OrderOrderMeta meta) {
                ((TextView) view.findViewById(R.id.text_order_id)).setText(holder.fragment.getString(R.string.order_id_text, meta.getOrderId()));
                ((TextView) view.findViewById(R.id.text_order_status)).setText(meta.getTagName());
                // Each bind retags the buttons with the current order, so a recycled row never
                // acts on the order it showed before.
                for (int id : ACTIONS) view.findViewById(id).setTag(meta);
                view.setOnClickListener(new OrderDetailClickListener(this, meta));
                View itemArea = view.findViewById(R.id.lay_order_item);
                ((TextView) view.findViewById(R.id.text_order_item)).setText(meta.getItem() != null ? meta.getItem().getName() : "");
                // A null listener removes any handler left from an earlier order.
                itemArea.setOnClickListener(meta.getItem() != null ? new ItemClickListener(this, meta) : null);
                // The call button shows only when the order's data map holds a non-null tel entry;
                // its listener is set either way.
                boolean hasTel = meta.getData() != null && meta.getData().get("tel") != null;
                View call = view.findViewById(R.id.btn_order_call);
                call.setVisibility(hasTel ? View.VISIBLE : View.GONE);
                call.setOnClickListener(new CallPhoneClickListener(this, meta));
                // The share button follows the same rule, keyed on shareUrl.
                boolean canShare = meta.getData() != null && meta.getData().get("shareUrl") != null;
                View share = view.findViewById(R.id.btn_order_share);
                share.setVisibility(canShare ? View.VISIBLE : View.GONE);
                share.setOnClickListener(new ShareClickListener(this, meta));
                String image = firstImage(meta);
                // Images load at 100 by 100 through the bitmap cache.
                if (image != null) {
                    ((ZhiyueApplication) holder.fragment.getApplication()).getBitmapCache().loadBitmap(image, 100, 100,
                            (ImageView) view.findViewById(R.id.image_order_item), new EmptyItemImageCallback(this));
                }
            }
        }

        static class GroupHolder {
            final ListHolder holder;
            final View view;

            GroupHolder(ListHolder holder, View view) {
                this.holder = holder;
                this.view = view;
                // Same tag contract as ItemHolder, so getView can reuse this holder.
                view.setTag(this);
            }

            void bind(OrderOrderMeta meta) {
                ((TextView) view.findViewById(R.id.text_group_title)).setText(meta.getTagName());
                // Each bind sets a new listener carrying the current order, its status and its tag
                // name.
                view.setOnClickListener(new GroupOrderClickListener(this, meta, meta.getStatus(), meta.getTagName()));
                String image = firstImage(meta);
                if (image != null) {
                    ((ZhiyueApplication) holder.fragment.getApplication()).getBitmapCache().loadBitmap(image, 100, 100,
                            (ImageView) view.findViewById(R.id.image_group), new EmptyGroupImageCallback(this));
                }
            }
        }
    }
}
