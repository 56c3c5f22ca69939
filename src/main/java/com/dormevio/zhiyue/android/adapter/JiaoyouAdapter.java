/*
 * A list adapter that holds its own copy of the dating items. setData replaces the whole list and
 * redraws, and getView fills a reused or newly inflated row with name and area. The two nested
 * classes serve card layouts that getView does not use. JiaoyouItemViewHolder looks up a card's
 * views once and sizes its photo. TagsView rebuilds a horizontal row of tag labels.
 */
package com.dormevio.zhiyue.android.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dating users of the dating page, one row each (name and area).
 */
public class JiaoyouAdapter extends BaseAdapter {
    final Context context;
    /**
     * A separate list, so later changes to the list passed to setData do not reach the adapter.
     */
    final List<JiaoyouItemsBean> items = new ArrayList<>();

    public JiaoyouAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<JiaoyouItemsBean> data) {
        // Cleared first, so null or an empty list leaves an empty adapter rather than the old
        // rows.
        items.clear();
        if (data != null) items.addAll(data);
        // Must follow the change, so the list view asks for the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JiaoyouItemsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so both text fields are set on every call to overwrite what
        // the previous item showed.
        View row = convertView != null ? convertView : View.inflate(context, R.layout.item_jiaoyou_row, null);
        JiaoyouItemsBean item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_ijr_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.tv_ijr_area)).setText(item.getArea());
        return row;
    }

    /**
     * The views of a dating card: the cover photo is width square; tags are tagGap apart in text
     * of tagTextSize pixels.
     */
    public static class JiaoyouItemViewHolder {
        public final ImageView photoView;
        public final TextView photoCountText;
        public final View photoCountBadge;
        public final TextView name;
        public final TextView areaText;
        public final TextView descText;
        public final TextView ageText;
        public final ImageView sexIcon;
        public final View superLikeIcon;
        public final View likeIcon;
        public final View cardBackground;
        public final View matchBackground;
        public final TagsView tagsView;

        /**
         * width becomes the photo's height, so a photo laid out at that width is square; for
         * example, width 540 gives a 540 by 540 cover.
         */
        public JiaoyouItemViewHolder(View view, int width, int tagGap, int tagTextSize, boolean inDialog, int position) {
            photoView = (ImageView) view.findViewById(R.id.iv_ijm_photo);
            photoView.getLayoutParams().height = width;
            photoCountText = (TextView) view.findViewById(R.id.tv_ijm_photo_count);
            photoCountBadge = view.findViewById(R.id.ll_ijm_photo_count);
            name = (TextView) view.findViewById(R.id.tv_ijm_name);
            areaText = (TextView) view.findViewById(R.id.tv_ijm_area);
            descText = (TextView) view.findViewById(R.id.tv_ijm_desc);
            ageText = (TextView) view.findViewById(R.id.tv_ijm_age);
            sexIcon = (ImageView) view.findViewById(R.id.iv_ijm_sex);
            superLikeIcon = view.findViewById(R.id.iv_ijm_superlike_icon);
            likeIcon = view.findViewById(R.id.iv_ijm_like_icon);
            cardBackground = view.findViewById(R.id.ll_ijm_card);
            matchBackground = view.findViewById(R.id.v_ijm_match);
            // The tag container is wrapped once here; the gap and text size passed in apply to
            // every tag TagsView adds later.
            tagsView = new TagsView((LinearLayout) view.findViewById(R.id.ll_ijm_tags), tagGap, tagTextSize);
        }
    }

    /** A card's tags in a row. */
    public static class TagsView {
        final LinearLayout layout;
        final int gap;
        final int textSize;

        /**
         * Both gap and textSize are pixel values, used as given without conversion.
         */
        TagsView(LinearLayout layout, int gap, int textSize) {
            this.layout = layout;
            this.gap = gap;
            this.textSize = textSize;
        }

        public void setData(List<JiaoYouTagsBean> tags) {
            // Old tags are removed first, so repeated calls on a recycled card do not pile up; a
            // null list leaves the row empty.
            layout.removeAllViews();
            if (tags == null) return;
            for (JiaoYouTagsBean tag : tags) {
                TextView tv = new TextView(layout.getContext());
                // With COMPLEX_UNIT_PX the size is not scaled by screen density or the user's font
                // scale.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setText(tag.getName());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every tag, the last one included, gets the gap as its right margin; for example,
                // three tags with gap 8 add 24 pixels.
                lp.rightMargin = gap;
                layout.addView(tv, lp);
            }
        }
    }
}
