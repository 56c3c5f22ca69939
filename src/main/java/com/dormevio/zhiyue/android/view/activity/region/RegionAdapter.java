/*
 * Adapter for a region list with three row kinds: a placeholder when there are no regions, an
 * optional search row at the top, and one row per region. Region rows reuse a ViewHolder that
 * shows the name, the distance and a check mark on the current region. For every other region the
 * holder attaches a click listener that runs the change-region flow. The listeners and callbacks
 * it creates read the adapter's fields directly, so those fields act as shared state for the whole
 * selection flow.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.task.RegionModel;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private List<PortalRegion> regions;
	ZhiyueApplication app;
	Activity activity;
	/**
	 * Compared with each region's id to mark the selected row; that row gets no click handler.
	 */
	String currentRegionAppId;
	MainMeta mainPage;
	/**
	 * Decides whether the placeholder row shows its text; false until setRegions is called.
	 */
	private boolean showEmptyHint;
	private final boolean showSearchItem;
	/**
	 * Dialog that the selection callback dismisses when the host is a FixNavActivity; null when
	 * the first constructor is used.
	 */
	Dialog dialog;

	public RegionAdapter(List<PortalRegion> regions,
			LayoutInflater inflater, ZhiyueApplication app,
			Activity activity, MainMeta mainPage, boolean showSearchItem,
			String currentRegionAppId) {
		this.regions = regions;
		// A null list is replaced by an empty one, so later size calls need no null check.
		if (regions == null) {
			this.regions = new ArrayList<PortalRegion>();
		}
		this.inflater = inflater;
		this.app = app;
		this.activity = activity;
		this.mainPage = mainPage;
		this.showSearchItem = showSearchItem;
		this.currentRegionAppId = currentRegionAppId;
		showEmptyHint = false;
	}

	public RegionAdapter(List<PortalRegion> regions,
			LayoutInflater inflater, ZhiyueApplication app,
			Activity activity, MainMeta mainPage, boolean showSearchItem,
			String currentRegionAppId, Dialog dialog) {
		this.regions = regions;
		if (regions == null) {
			this.regions = new ArrayList<PortalRegion>();
		}
		this.inflater = inflater;
		this.app = app;
		this.activity = activity;
		this.mainPage = mainPage;
		this.showSearchItem = showSearchItem;
		this.currentRegionAppId = currentRegionAppId;
		showEmptyHint = false;
		this.dialog = dialog;
	}

	/**
	 * Swaps in a new list and redraws; a null or empty list leaves only the placeholder row.
	 */
	public void setRegions(List<PortalRegion> regions,
			boolean showEmptyHint) {
		this.regions = regions;
		if (regions == null) {
			this.regions = new ArrayList<PortalRegion>();
		}
		this.showEmptyHint = showEmptyHint;
		notifyDataSetChanged();
	}

	/**
	 * Example: 0 regions gives 1 (the placeholder only, even with search on); 3 regions with
	 * search gives 4; 3 without search gives 3.
	 */
	public int getCount() {
		if (regions.size() == 0) {
			return 1;
		} else if (showSearchItem) {
			return regions.size() + 1;
		} else {
			return regions.size();
		}
	}

	/**
	 * Type 1 is the placeholder, type 2 the search row and 0 a region row; the placeholder takes
	 * priority over search when the list is empty.
	 */
	public int getItemViewType(int position) {
		if (position == 0 && (regions == null || regions.size() == 0)) {
			return 1;
		} else if (position == 0 && showSearchItem) {
			return 2;
		}
		return 0;
	}

	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Placeholder and search rows are inflated anew on each call; only region rows reuse the
	 * convert view, and only when its tag is a ViewHolder, since recycled placeholder and search
	 * views carry no tag.
	 */
	public View getView(int position, View view, ViewGroup viewgroup) {
		switch (getItemViewType(position)) {
		case 1:
			view = inflater.inflate(R.layout.region_empty_item, null);
			if (showEmptyHint) {
				view.findViewById(R.id.no_region_text).setVisibility(
						View.VISIBLE);
			} else {
				view.findViewById(R.id.no_region_text).setVisibility(
						View.INVISIBLE);
			}
			break;

		case 2:
			view = inflater.inflate(R.layout.region_search_item, null);
			if (view != null) {
				view.setOnClickListener(new SearchClickListener(this));
			}
			break;

		case 0:
			// The search row takes position 0, so region indices shift down by one: position 3
			// maps to the region at index 2.
			int pos = position;
			if (showSearchItem) {
				pos--;
			}
			PortalRegion region = regions.get(pos);
			if (view == null
					|| !(view.getTag() instanceof ViewHolder)) {
				view = createItemView();
			}
			ViewHolder holder = (ViewHolder) view
					.getTag();
			holder.bind(region);
			break;
		}

		return view;
	}

	private View createItemView() {
		View convertView = inflater.inflate(R.layout.region_list_item,
				null);
		convertView.setTag(new ViewHolder(convertView));
		return convertView;
	}

	class ViewHolder {
		View view;

		TextView name;
		View moveArea;
		ImageView checkedImage;
		TextView distanceView;

		/**
		 * Exposes the outer adapter, so listeners and callbacks that hold the holder can reach its
		 * fields.
		 */
		RegionAdapter adapter = RegionAdapter.this;

		public ViewHolder(View view) {
			this.view = view;
			name = (TextView) view.findViewById(R.id.text_name);
			moveArea = view.findViewById(R.id.move_area);
			checkedImage = (ImageView) view.findViewById(R.id.image_checked);
			distanceView = (TextView) view.findViewById(R.id.text_distance);
		}

		/**
		 * Runs on every bind, so the callback and click listener are rebuilt each time and replace
		 * any set for a region shown earlier in this view.
		 */
		public void bind(final PortalRegion region) {
			name.setText(region.getName());
			// A distance of 0 or less hides the label; for example 350 shows as "350米".
			if (region.getDistance() > 0) {
				distanceView.setText(region.getDistance() + "米");
				distanceView.setVisibility(View.VISIBLE);
			} else {
				distanceView.setVisibility(View.GONE);
			}

			// A new selection callback for each bind, tied to this holder and through it to the
			// adapter's activity and app.
			RegionModel.RegionCallback callback = new RegionSelectCallback(this);

			if (StringUtils.equals(
					adapter.currentRegionAppId, region.getId())) { // 已选地区
				// The current region gets a null listener, so tapping it does nothing, and any
				// listener left from a recycled row is cleared.
				moveArea.setOnClickListener(null);

				name.setTextColor(RegionAdapter.this.activity
						.getResources().getColor(R.color.iOS7_c0));
				checkedImage.setVisibility(View.VISIBLE);
			} else {
				name.setTextColor(RegionAdapter.this.activity
						.getResources().getColor(R.color.font_black));
				checkedImage.setVisibility(View.GONE);
				moveArea.setOnClickListener(new RegionItemClickListener(this, region, callback));
			}
		}

	}

}
