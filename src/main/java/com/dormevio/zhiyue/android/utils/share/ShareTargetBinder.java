/*
 * Binds share targets into a GridView through an anonymous adapter. Each target is drawn as a
 * centered label with its icon above it. The binder keeps the activity, the share text, the
 * trimmed target list and the completion callback, and ShareTargetClickListener reads all four on
 * a tap. bind must therefore run before any tap, and calling it again replaces both the list and
 * the callback.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.CommunityInfo;

import java.util.List;

/**
 * Fills a grid with share targets; a tap sends the share text to the target's app and reports
 * the share complete.
 */
public class ShareTargetBinder {

    public interface ShareCompleteCallback {
        void onComplete();
    }

    final Activity activity;
    final String weiboText;
    List<ShareTarget> targets;
    ShareCompleteCallback callback;

    /** The share text is weiboText, or the app's name without one. */
    public ShareTargetBinder(Activity activity, ZhiyueApplication application, CommunityInfo communityInfo, int communityId,
                             Object article, Object image, int shareSource, String weiboText) {
        this.activity = activity;
        this.weiboText = weiboText;
    }

    /** Lays the targets out in the grid, at most maxRows rows of them. */
    public void bind(GridView grid, final List<ShareTarget> targets, ShareCompleteCallback callback, int maxRows) {
        // The cap is columns times maxRows, and a column count below one is taken as one. With 4
        // columns and maxRows 2 the cap is 8, so a list of 10 keeps its first 8.
        int max = Math.max(grid.getNumColumns(), 1) * maxRows;
        // subList is a view on the caller's list, so that list should stay unchanged while the
        // grid shows it.
        this.targets = targets.size() > max ? targets.subList(0, max) : targets;
        this.callback = callback;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Reads the binder's field rather than the parameter, so the adapter and the click
                // listener index the same list.
                return ShareTargetBinder.this.targets.size();
            }

            @Override
            public Object getItem(int position) {
                return ShareTargetBinder.this.targets.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ShareTarget target = ShareTargetBinder.this.targets.get(position);
                // A recycled cell is reused only if it is a TextView; otherwise a new one is
                // built.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                Drawable icon = activity.getResources().getDrawable(target.icon);
                // The icon is a square iconSize pixels on each side. setCompoundDrawables draws
                // with the bounds already set on the drawable, so they have to be set first.
                icon.setBounds(0, 0, target.iconSize, target.iconSize);
                cell.setCompoundDrawables(null, icon, null, null);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(activity.getResources().getColor(R.color.share_target_text));
                cell.setText(target.name);
                return cell;
            }
        });
        // The listener reads targets and callback from this binder, so it sees whatever the latest
        // bind stored.
        grid.setOnItemClickListener(new ShareTargetClickListener(this));
    }
}
