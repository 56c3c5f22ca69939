/*
 * Runs a vertical, self-advancing carousel of recommended tickets inside a given container. The
 * constructor reads the last known location and then calls init. init wires the pager, adapter,
 * listeners and scroll speed, and starts a background request. TicketRecommendTask queries with
 * the stored location. TicketRecommendCallback forwards a successful result to onRecommendLoaded,
 * which shows the container, fills the adapter, starts auto-scroll and logs an exposure event.
 * startAutoScroll, onPause and onResume share the handler, runnable and paused flag under this
 * object's lock. AutoScrollTask reads and writes currentIndex to step through pages.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.view.stats.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class TicketCarouselController {
    private final ZhiyueApplication application;
    VerticalViewPage viewPager;
    TicketPagerAdapter carouselAdapter;
    Handler handler;
    Runnable runnable;
    /**
     * Holds "longitude,latitude" when a last known fix exists. Otherwise it stays empty and the
     * request is sent without a position.
     */
    String location = "";
    /**
     * This is the pager page the scroll task last selected. It is not a ticket index: the adapter
     * takes it modulo the ticket count.
     */
    int currentIndex = 0;

    /**
     * When set, startAutoScroll schedules nothing, so onPause stops the loop until onResume clears
     * it.
     */
    private boolean paused = false;
    boolean userTouching = false;
    /**
     * This is the delay between automatic page changes. A value of zero or less disables
     * scheduling entirely.
     */
    int scrollIntervalMs = 2500;
    ZhiyueModel zhiyueModel;
    Activity activity;
    private ViewGroup container;
    /**
     * Holds the loaded ticket ids, each followed by "_". It is sent with the exposure event and
     * with every click event.
     */
    String ticketIds = "";//代金券ids

    public TicketCarouselController(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();
        Location loc = LocationHelper.getLastKnownLocation(activity);
        if (loc != null) {
            this.location = Double.toString(loc.getLongitude()) + ","
                    + Double.toString(loc.getLatitude());
            Logger.d("TicketCarouselController", "getLastKnownLocation  lbs: " + this.location);
        }
        // init needs the activity, container and location fields set above, because the request it
        // starts reads location.
        init();
    }

    /**
     * Presents the tickets as a nearly endless page sequence and wraps each page position back
     * onto the ticket list. Each page's click listener reaches the activity through owner.
     */
    class TicketPagerAdapter extends PagerAdapter {
        // outer controller, used by the item click listener
        final TicketCarouselController owner = TicketCarouselController.this;
        TextView gotoView;
        TextView priceView;
        TextView shopNameView;
        LinearLayout containerLayout;
        TextView titleView;
        private List<VoTicket> list = new ArrayList<>();
        int size;

        /**
         * Copies the given tickets into the adapter's own list, so later changes to the caller's
         * list do not affect the pager. Null clears the list.
         */
        public void setTickets(List<VoTicket> list) {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            // With exactly one ticket, the pager and container clip their children, so
            // neighbouring pages are not drawn at the edges.
            if (this.list.size() == 1) {
                viewPager.setClipChildren(true);
                container.setClipChildren(true);
            }
            if (this.list != null) {
                size = this.list.size();
            }
            // Because getItemPosition returns POSITION_NONE, this notification makes the pager
            // rebuild every existing page from the new list.
            notifyDataSetChanged();
        }

        public TicketPagerAdapter() {
            if (list != null) {
                size = list.size();
            }
        }

        /**
         * The count is always Integer.MAX_VALUE here, because the list field is never null. This
         * lets the pager step forward indefinitely while instantiateItem wraps the position.
         */
        @Override
        public int getCount() {
            return list == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is inflated for every page. The TextView fields only hold the last page
            // built.
            View view = View.inflate(activity, R.layout.layout_ticket_carousel_item, null);
            try {
                if (list != null) {
                    // Wraps the page onto the list. With 3 tickets, page 7 shows ticket 7 % 3 = 1.
                    // With no tickets, index 0 is requested, which throws and is caught below.
                    if (size != 0) {
                        position = position % size;
                    } else {
                        position = 0;
                    }
                    VoTicket bean = list.get(position);
                    if (bean != null) {
                        priceView = (TextView) view.findViewById(R.id.tv_price);
                        containerLayout = (LinearLayout) view.findViewById(R.id.ll_goto_container);
                        gotoView = (TextView) view.findViewById(R.id.tv_goto);
                        shopNameView = (TextView) view.findViewById(R.id.tv_shopname);
                        titleView = (TextView) view.findViewById(R.id.tv_titile);

                        int gotoType = 0;
                        if (bean.getPrice() > 0) {
                            priceView.setText("¥" + StringUtils.formatPrice(bean.getPrice()));
                        } else {
                            priceView.setText("免费");
                        }
                        shopNameView.setText(bean.getShopName());
                        titleView.setText(bean.getTitle());
                        // Only buy status 1 gives the "去使用" label and go type 1, which opens the
                        // ticket details on tap. Every other status shows "更多" and opens the
                        // ticket's link in the browser.
                        switch (bean.getBuyStatus()) {
                            case 0:
                            case 2:
                            case 3:
                                gotoView.setText("更多");
                                gotoType = 0;
                                break;
                            case 1:
                                gotoView.setText("去使用");
                                gotoType = 1;
                                break;
                            default:
                                gotoView.setText("更多");
                                gotoType = 0;
                                break;
                        }
                        view.setOnClickListener(new TicketItemClickListener(this, gotoType, bean));
                        container.addView(view);
                    }
                }

            } catch (Exception e) {
                Logger.e("TicketCarouselController", "loadTicketRecommend error : ", e);
            }
            return view;
        }

        /**
         * Detaches the page and also clears its children, so the discarded page holds no child
         * views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (object instanceof ViewGroup) {
                ViewGroup view = (ViewGroup) object;
                view.removeAllViews();
            }
        }
    }

    /**
     * The setup order matters. The adapter must be attached before loading, because
     * onRecommendLoaded fills this same adapter. User swiping is switched off, so pages change
     * only through setCurrentItem calls.
     */
    public void init() {
        viewPager = (VerticalViewPage) container.findViewById(R.id.vvp_tickets);
        carouselAdapter = new TicketPagerAdapter();
        viewPager.setOffscreenPageLimit(2); //缓存左右两个被加载
        viewPager.setScrollable(false);
        viewPager.setAdapter(carouselAdapter);
        viewPager.addOnPageChangeListener(new TicketPageChangeListener(this));
        viewPager.setOnTouchListener(new CarouselScrollListener(this));
        //控制滑动速度
        ViewPageHelper mViewPageHelper = new ViewPageHelper(activity);
        // Each page change animates over 1000ms, well inside the 2500ms interval, so one scroll
        // ends before the next starts.
        mViewPageHelper.setScrollDuration(1000);
        mViewPageHelper.bind(viewPager);   //绑定需要控制滑动速度的viewpager
        loadTicketRecommend();
    }


    /**
     * Cancels the pending tick under the lock, so a concurrent startAutoScroll cannot post one
     * after the flag is set.
     */
    public void onPause() {
        synchronized (this) {
            paused = true;
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    public void onResume() {
        synchronized (this) {
            paused = false;
            startAutoScroll();
        }
    }

    /**
     * Creates the handler and task lazily on first use. It cancels any pending tick before
     * posting, so at most one scroll task is ever queued. Calls from the task, the scroll
     * listener, load completion and onResume therefore do not stack up.
     */
    final void startAutoScroll() {
        synchronized (this) {
            if (scrollIntervalMs > 0 && !paused) {
                if (handler == null)
                    handler = new Handler();
                if (runnable == null)
                    runnable = new AutoScrollTask(this);
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                handler.postDelayed(runnable, scrollIntervalMs);
            }
        }
    }

    private void loadTicketRecommend() {
        Logger.d("TicketCarouselController", "loadTicketRecommend start");
        // The request runs asynchronously. Its result arrives through TicketRecommendCallback,
        // which calls onRecommendLoaded.
        new TicketRecommendTask(this).setCallback(new TicketRecommendCallback(TicketCarouselController.this)).execute();
    }

    /**
     * Does nothing visible if the activity is finishing or destroyed, apart from hiding the
     * container. An empty ticket list leaves the container's visibility unchanged and starts no
     * scrolling.
     */
    final void onRecommendLoaded(final TicketRecommend results) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (this.carouselAdapter != null && results.getTickets() != null && results.getTickets().size() > 0) {
                container.setVisibility(View.VISIBLE);
                this.carouselAdapter.setTickets(results.getTickets());
                startAutoScroll();
            }

            if (results != null && results.getTickets() != null && results.getTickets().size() > 0) {
                StringBuilder ticketSb = new StringBuilder();
                for (VoTicket ticket : results.getTickets()) {
                    // Joins the ids with a trailing separator. Tickets 7 and 9 give "7_9_", and
                    // that string is sent as the exposure payload and stored for click events.
                    ticketSb.append(ticket.getTicketId() + "_");
                }
                ticketIds = ticketSb.toString();
                new EventTracker().trackEvent(EventTracker.StatsModule.TICKET_CAROUSEL, EventTracker.StatsAction.TICKET_RECOMMEND, "",
                        EventTracker.StatsTarget.EXPOSURE, "", ticketIds, "");
            }
        } else {
            container.setVisibility(View.GONE);
        }

    }
}
