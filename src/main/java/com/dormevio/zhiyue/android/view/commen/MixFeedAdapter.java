/*
 * Adapter for the mixed feed that owns the item list and hands each row to MixFeedItemViewFactory.
 * The factory picks a layout for each item, builds a holder that is stored as the view's tag, and
 * binds the item using one shared options object. View types are indexes into LAYOUTS, so ListView
 * only gives back a recycled view for an item of the same type. setItems either replaces the rows
 * or appends to them.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.ArrayList;
import java.util.List;

/**
 * The mixed feed list. MixFeedItemViewFactory picks each row's layout, builds its holder (kept as
 * the row's tag) and binds the item into it.
 */
public class MixFeedAdapter extends BaseAdapter {

    /** Base of every feed row holder. */
    public static class ViewHolder {
    }

    /** A row's place in the list. */
    public static class ItemEntity {
        final int position;

        ItemEntity(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    // Every layout the factory can pick; a row's view type is its layout's index here.
    static final int[] LAYOUTS = {R.layout.feed_item_invalid, R.layout.feed_ad_item_1, R.layout.feed_ad_item_2,
            R.layout.feed_ad_item_3_4, R.layout.layout_item_list_subject, R.layout.nav_district_menu_feed_new_item,
            R.layout.layout_item_list_posts, R.layout.secondhand_item_new, R.layout.nav_district_menu_feed_item,
            R.layout.feed_item_multi_user, R.layout.feed_item_multi_article, R.layout.feed_item_multi_subject,
            R.layout.feed_item_universal, R.layout.item_square_new_dynamic, R.layout.item_square_tabloid,
            R.layout.feed_item_multi_article_item, R.layout.item_little_video, R.layout.item_multi_mutual_label,
            R.layout.item_multi_mutual_question, R.layout.item_mutual_answer, R.layout.item_area_news,
            R.layout.item_toutiao_ad_item, R.layout.item_baidu_ad_item, R.layout.feed_item_corporate,
            R.layout.layout_ticket_list_item, R.layout.layout_feed_item_html};

    final Activity activity;
    final MixFeedItemViewFactory factory;
    /**
     * One options object is shared by every row; the constructor turns on showDate.
     */
    final MixFeedItemViewFactory.FeedItemOptions options = new MixFeedItemViewFactory.FeedItemOptions();
    final List<MixFeedItemBvo> items = new ArrayList<>();

    public MixFeedAdapter(Activity activity) {
        this.activity = activity;
        this.factory = new MixFeedItemViewFactory(activity);
        // Gives the factory a reference back to this adapter.
        factory.adapter = this;
        options.setShowDate(true);
    }

    /** Replaces the rows, or adds them after the current ones when append is set. */
    public void setItems(List<MixFeedItemBvo> list, boolean append) {
        if (!append) {
            // A refresh (append false) drops the old rows first, so a null list leaves the adapter
            // empty.
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        // Notifies even when nothing was added, so the list redraws after a clear.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MixFeedItemBvo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a refresh.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match LAYOUTS, because getItemViewType returns indexes into that array.
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        int layoutId = MixFeedItemViewFactory.getLayoutId(items.get(position));
        // Linear search over the 26 entries; for example, an item laid out with feed_ad_item_2
        // gets type 2.
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        // A layout missing from LAYOUTS falls back to type 0, the feed_item_invalid slot, even
        // though getView still inflates the real layout.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MixFeedItemBvo item = items.get(position);
        View view = convertView;
        // Only a new view is inflated and given a holder; a recycled view keeps the holder from
        // its first inflation.
        if (view == null) {
            int layoutId = MixFeedItemViewFactory.getLayoutId(item);
            view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
            view.setTag(factory.createViewHolder(view, layoutId));
        }
        // Binding runs for new and recycled views alike, so anything set for a previous item stays
        // unless the factory overwrites it.
        factory.bindItem(view, item, new ItemEntity(position), options);
        return view;
    }
}
