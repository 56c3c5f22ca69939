/*
 * Each public method wraps an ApiClient call in a Callable. run executes that Callable as a new
 * Query task, which reports to the caller's LoadCallback on the main thread. Methods taking an
 * OrderCallback wrap it in an OrderLoadCallback, which casts the result to OrderOrderMeta. order()
 * puts the envelope's code and message onto the order, so callers of confirmOrder and verifyOrder
 * can read them from the result. Calls are independent tasks on a shared pool, so two calls
 * started in a row may finish in either order.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The shop's orders and products on the backend. Each call runs in the background and reports to
 * its callback on the main thread.
 */
public class ProductApi {

    public interface OrderCallback {
        void onBegin();

        /**
         * An implementer overrides either this method or onResult. By default this forwards to
         * onResult, whose own default does nothing.
         */
        default void handleResult(Exception e, OrderOrderMeta meta) {
            onResult(e, meta);
        }

        default void onResult(Exception e, OrderOrderMeta meta) {
        }
    }

    final ZhiyueModel model;

    public ProductApi(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The lambdas below call this on the background thread, so each request uses whatever client
     * the model holds when it runs.
     */
    ApiClient client() {
        return model.getApi();
    }

    static final class Query<T> extends AsyncQueryTask<T> {
        final Callable<T> call;

        Query(Callable<T> call) {
            this.call = call;
        }

        @Override
        protected void query(QueryResult r) throws Exception {
            // Only a List result sets count, to its size: three orders give count 3. Any other
            // result leaves count at 0.
            r.result = call.call();
            if (r.result instanceof List) r.count = ((List<?>) r.result).size();
        }
    }

    static final class OrderLoadCallback implements AsyncQueryTask.LoadCallback {
        final OrderCallback cb;

        OrderLoadCallback(OrderCallback cb) {
            this.cb = cb;
        }

        @Override
        public void onBegin() {
            cb.onBegin();
        }

        @Override
        public void handle(Exception ex, Object result, int count) {
            // On failure the result is null, so the callback gets the exception with a null order.
            cb.handleResult(ex, (OrderOrderMeta) result);
        }
    }

    static <T> void run(Callable<T> call, AsyncQueryTask.LoadCallback cb) {
        // Each call builds and starts a new task, so a task is never run twice.
        new Query<T>(call).setCallback(cb).execute();
    }

    /** An order reply: the order in data, the envelope's code and message on it. */
    OrderOrderMeta order(String path, Map<String, String> params) throws Exception {
        CommonResponseWrapper<OrderOrderMeta> w = client().wrapper("POST", path, params, OrderOrderMeta.class);
        // A reply without data still yields an order object. For example, an error reply with a
        // code and message but no data gives an empty OrderOrderMeta carrying that code and
        // message.
        OrderOrderMeta meta = w.getData() != null ? w.getData() : new OrderOrderMeta();
        meta.setCode(w.getCode());
        meta.setMessage(w.getMessage());
        return meta;
    }

    public void loadOrders(int type, AsyncQueryTask.LoadCallback cb) {
        // The type goes as its decimal string, e.g. type 2 sends "2". The result is a list of
        // orders, so count holds how many came back.
        run(() -> client().<List<OrderOrderMeta>>get("order/list", ApiClient.params("type", "" + type),
                new TypeToken<List<OrderOrderMeta>>() { }.getType()), cb);
    }

    public void loadOrder(String orderId, OrderCallback cb) {
        // The OrderCallback gets the order as the server returns it. Unlike confirmOrder, this
        // does not go through order(), so the envelope's code and message are not copied onto it.
        run(() -> client().<OrderOrderMeta>get("order/detail", ApiClient.params("orderId", orderId), OrderOrderMeta.class),
                new OrderLoadCallback(cb));
    }

    public void cancelOrder(String orderId, String reason, String remark, AsyncQueryTask.LoadCallback cb) {
        run(() -> client().action("order/cancel", ApiClient.params("orderId", orderId, "reason", reason, "remark", remark)), cb);
    }

    public void confirmOrder(String orderId, OrderCallback cb) {
        // Goes through order(), so the callback gets the reply's code and message even when the
        // server sends no order.
        run(() -> order("order/confirm", ApiClient.params("orderId", orderId)), new OrderLoadCallback(cb));
    }

    public void denyRefund(String orderId, AsyncQueryTask.LoadCallback cb) {
        run(() -> client().action("order/denyRefund", ApiClient.params("orderId", orderId)), cb);
    }

    public void submitCustomerAppeal(String orderId, String reason, AsyncQueryTask.LoadCallback cb) {
        run(() -> client().action("order/appeal", ApiClient.params("orderId", orderId, "reason", reason)), cb);
    }

    public void removeOrder(String orderId, String flag, AsyncQueryTask.LoadCallback cb) {
        run(() -> client().<OrderRemoveMeta>data("POST", "order/remove", ApiClient.params("orderId", orderId, "flag", flag),
                OrderRemoveMeta.class), cb);
    }

    public void verifyOrder(String code, AsyncQueryTask.LoadCallback cb) {
        // This also goes through order(), but reports to a plain LoadCallback; handle's result is
        // the OrderOrderMeta.
        run(() -> order("order/verify", ApiClient.params("code", code)), cb);
    }

    public void verifyCoupon(String code, AsyncQueryTask.LoadCallback cb) {
        // The result is a CouponItemMeta, the type NetworkTaskRunner's VerifyCallback casts to.
        run(() -> client().<CouponItemMeta>data("POST", "coupon/verify", ApiClient.params("code", code), CouponItemMeta.class), cb);
    }

    /** The signed-in user's shop. */
    public void loadMyShop(AsyncQueryTask.LoadCallback cb) {
        run(() -> client().<OrderItemMeta>get("shop/mine", ApiClient.params(), OrderItemMeta.class), cb);
    }

    /**
     * The shop's products. create/sell/stock give the sort direction of each column ("1" down,
     * "0" up, "-1" not sorted by it).
     */
    public void loadShopProducts(String itemId, boolean online, boolean offline, boolean pinFirst, String page,
                                 String create, String sell, String stock, AsyncQueryTask.LoadCallback cb) {
        // The booleans go as "true" or "false". page and the three sort values go as given, and
        // the result list sets count.
        run(() -> client().<List<OrderProductMeta>>get("product/shopList", ApiClient.params("itemId", itemId,
                "online", "" + online, "offline", "" + offline, "pinFirst", "" + pinFirst, "page", page,
                "create", create, "sell", sell, "stock", stock), new TypeToken<List<OrderProductMeta>>() { }.getType()), cb);
    }

    /** productId to itemId of each product. */
    public void setProductsOffline(Map<String, String> products, boolean offline, AsyncQueryTask.LoadCallback cb) {
        // Only the map's keys (the product ids) are sent, joined with commas:
        // {"p1":"i1","p2":"i2"} sends "p1,p2" in the map's key order. An empty map sends "".
        run(() -> client().action("product/offline", ApiClient.params("ids", String.join(",", products.keySet()),
                "offline", "" + offline)), cb);
    }

    public void setProductTop(String itemId, String productId, boolean top, AsyncQueryTask.LoadCallback cb) {
        // Uses the same endpoint as setProductsTop, with a single id in "ids".
        run(() -> client().action("product/top", ApiClient.params("itemId", itemId, "ids", productId, "top", "" + top)), cb);
    }

    public void setProductsTop(String itemId, Map<String, String> products, boolean top, AsyncQueryTask.LoadCallback cb) {
        // The ids come from the map's keys and are joined with commas, as in setProductsOffline.
        run(() -> client().action("product/top", ApiClient.params("itemId", itemId, "ids", String.join(",", products.keySet()),
                "top", "" + top)), cb);
    }
}
