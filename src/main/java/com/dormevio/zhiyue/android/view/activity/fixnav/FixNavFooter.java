/*
 * Builds the fixed bottom navigation bar from the application's fixed clip list, adding one view
 * per usable clip to the nav_fix_footer container. When the host has a current tag, clips share
 * the shorter screen side with one extra trailing item for that tag; otherwise up to five
 * one-fifth slots are filled, with a collection button in slot 2 if there is no center clip. Each
 * item view stores its NavItemTag as the view tag, which the select, deselect and type lookups
 * read back from the container. The footer tracks the selected tag and view and reports additions
 * and selection changes to the NavFooterHost.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ThemeResources;
import com.dormevio.zhiyue.android.view.badge.NavBadgeHelper;

import java.util.List;

public class FixNavFooter {
    /**
     * View of the item most recently built by the constructor; each new item overwrites it.
     */
    View view;
    final Context context;
    final ViewGroup footerContainer;
    /**
     * Tag and view of the selected item; both stay null after construction if the first clip is
     * skipped, for example for type 46 or a missing host tag.
     */
    NavItemTag selectedTag;
    View selectedView;
    /**
     * Application of the hosting activity; its display metrics, model and cache size drive layout
     * and styling.
     */
    ZhiyueApplication application;

    /**
     * Receives item clicks through FixNavItemClickListener; it may be null, which the click
     * handler checks before each call.
     */
    final NavActionCallback navListener;
    /**
     * Handed to every collection button's ClipSelectDialog.
     */
    final ClipSelectListener clipSelectListener;
    /**
     * Used once a navigation switch completes to hide the soft keyboard.
     */
    final InputMethodManager inputMethodManager;
    NavFooterHost navHost;

    /**
     * Fixed clip list from the model; when it is null or empty the constructor builds no items.
     */
    List<ClipMeta> fixClip;
    /**
     * Holder of the item most recently built in the constructor.
     */
    FixNavItemHolder currentItem;

    /**
     * The context must be an Activity whose layout contains nav_fix_footer, since it is cast and
     * searched directly; the host must already answer getCurrentTag and findTagByType, because the
     * whole bar is built here.
     */
    public FixNavFooter(Context context, NavFooterHost navHost,
                        NavActionCallback navListener, ClipSelectListener clipSelectListener) {
        this.context = context;
        this.navListener = navListener;
        this.clipSelectListener = clipSelectListener;
        this.navHost = navHost;
        this.inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        footerContainer = (ViewGroup) ((Activity) context)
                .findViewById(R.id.nav_fix_footer);
        application = (ZhiyueApplication) (((Activity) context))
                .getApplication();

        // Screen size comes from the application's stored metrics, not from the container's
        // measured size.
        DisplayMetrics displayMetrics = application.getDisplayMetrics();

        ClipMetaList layoutClips = application.getModel().getAppClips();
        fixClip = layoutClips.getFixClip();

        // With no fixed clips nothing is built and the container keeps whatever it already held.
        if (fixClip==null||fixClip.size()==0){
            return;
        }

        // A non-null current tag selects the layout with a trailing item for that tag; null
        // selects the five-slot layout.
        NavItemTag initItem = navHost.getCurrentTag();

        if (initItem!=null){
            int fixClipSize = fixClip.size();
            NavItemTag itemTag = null;
            int itemWidth;
            int which = 0;
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight =displayMetrics.heightPixels;
            // Only the shorter side is used, so landscape widths match portrait ones.
            if (screenWidth>screenHeight){
                screenWidth = screenHeight;
            }
            // The extra one is for the trailing item, and skipped clips still count. Example: a
            // 1080-pixel side and 4 clips give 1080/5 = 216 pixels per item.
            itemWidth = screenWidth/( fixClipSize+1);
            for (; which < fixClipSize; ++which) {
                ClipMeta clipMeta= fixClip.get(which);
                int type = clipMeta.getColumnType();
                // column type 46 gets no footer item
                if (type == 46) {
                    continue;
                }
                // Clips whose type has no host tag are skipped too; in this layout only the title
                // comes from the clip, and the tag keeps the icons the host gave it.
                itemTag = navHost.findTagByType(type);
                if (itemTag != null) {
                    itemTag.setTitle(clipMeta.getHtext());
                } else {
                    continue;
                }
                // Each holder is registered with the host before its view is added to the
                // container.
                currentItem = new FixNavItemHolder(application,clipMeta, itemTag,itemWidth);
                navHost.addItemView(currentItem);
                view = currentItem.getView();
                // Only index 0 is preselected, so if the first clip is skipped no item starts
                // selected.
                if (which == 0) {
                    selectedTag = itemTag;
                    navHost.onItemSelected(currentItem);
                    selectedView = view;
                }
                footerContainer.addView(view);

                // The badge is drawn into the item view after the view has been added to the
                // container.
                NavBadgeHelper.showBadge(context, (ViewGroup) view, clipMeta);
            }

            // The trailing item has no clip, so its label falls back to the tag's default title
            // and its click passes a null clip.
            FixNavItemHolder lastItem = new FixNavItemHolder(application,null, initItem,itemWidth);
            navHost.addItemView(lastItem);
            View lastView = lastItem.getView();

            // The trailing item also gets the cue-round marker drawn by NavBadgeHelper.
            ImageView rec = (ImageView) lastView.findViewById(R.id.cue_round);
            NavBadgeHelper.showCueRound(context,rec);

            footerContainer.addView(lastView);
        }else {

            int clipSize = fixClip.size();
            NavItemTag itemTag = null;

            int screenWidth = displayMetrics.widthPixels;
            int screenHeight =displayMetrics.heightPixels;
            if (screenWidth>screenHeight){
                screenWidth = screenHeight;
            }

            // The width is fixed at one fifth however many clips are shown.
            int itemWidth = screenWidth /5;
            boolean isHaveMore = true;
            // Without a center clip meta, slot 2 goes to the collection button and later clips
            // shift one slot right.
            if (layoutClips.getCenterClipMeta() == null) {
                isHaveMore = false;
            }
            // The extra iteration leaves room for the button slot, and the i<5 check caps the bar
            // at five slots. Example without a center clip and 4 clips: i=0,1 give clips 0 and 1,
            // i=2 gives the button, and i=3,4 give clips 2 and 3; with 5 clips the fifth is
            // dropped.
            for (int i=0;i<clipSize+1;i++) {
                ClipMeta clipMeta;
                if (i<5){
                    // With a center clip, slot i holds clip i, and the loop stops at the end of
                    // the list or at five slots.
                    if (isHaveMore) {
                        if (i >= clipSize){
                            break;
                        }
                        clipMeta = fixClip.get(i);
                    } else {
                        // without a center clip, slot 2 holds the collection button
                        if (i == 2) {
                            CollectionItemHolder itemHolder = new CollectionItemHolder(itemWidth);
                            footerContainer.addView(itemHolder.getView());
                            continue;
                        }

                        if (i < 2){
                            if (i >= clipSize){
                                break;
                            }
                            clipMeta = fixClip.get(i);
                        }else{
                            // Slots 3 and 4 read clip i-1 to make up for the button slot.
                            if (i-1 >= clipSize){
                                break;
                            }
                            clipMeta = fixClip.get(i - 1);
                        }
                    }

                    int type = clipMeta.getColumnType();
                    if (type == 46){
                        continue;
                    }

                    itemTag = navHost.findTagByType(type);
                    if (itemTag != null) {
                        // In this layout the clip's check and uncheck icon URLs are written into
                        // the tag object returned by the host, so later select and deselect calls
                        // use them.
                        NavIconInfo iconInfo = itemTag.iconInfo;
                        iconInfo.checkIcon=clipMeta.getCheckIcon();
                        iconInfo.unCheckIcon=clipMeta.getUnCheckIcon();
                        itemTag.setTitle(clipMeta.getHtext());
                    } else {
                        continue;
                    }
                    currentItem = new FixNavItemHolder(application,clipMeta, itemTag,itemWidth);
                    navHost.addItemView(currentItem);
                    view = currentItem.getView();
                    // As in the other layout, only slot 0 is preselected; the button in slot 2 is
                    // never selected.
                    if (i == 0) {
                        selectedTag = itemTag;
                        navHost.onItemSelected(currentItem);
                        selectedView = view;
                    }
                    footerContainer.addView(view);

                    NavBadgeHelper.showBadge(context, (ViewGroup) view, clipMeta);
                }else{
                    break;
                }
            }
        }
    }

    /**
     * Maps id to its theme-specific resource through ThemeResources before reading the color.
     */
    private int getColor(int id) {
        int relId = ThemeResources.getResId(context, id);
        return context.getResources().getColor(relId);
    }

    /**
     * Wraps one item view. The full constructor inflates and binds the view; the view-only
     * constructor just wraps an existing child so it can be handed to the host.
     */
    public class FixNavItemHolder {
        View view;

        public FixNavItemHolder(ZhiyueApplication application,ClipMeta item, NavItemTag tag, int width) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Cache size 2 selects the white item layout; selectItem uses the same test to pick
            // the selected text color.
            if (application.getCacheSize()== 2){
                view = inflater.inflate(R.layout.nav_fix_item_white, null);
            }else{
                view = inflater.inflate(R.layout.nav_fix_item, null);
            }
            bindItem(application,item, tag, width);
        }

        /**
         * Does no inflation or binding; selectItem and the switch completion code use it to pass
         * existing views to the host.
         */
        public FixNavItemHolder(View view) {
            this.view = view;
        }

        FixNavFooter getFooter() {
            return FixNavFooter.this;
        }

        /**
         * With a null tag nothing is bound: the view gets no size, view tag, icon, text or click
         * listener.
         */
        private void bindItem(ZhiyueApplication application, ClipMeta item, NavItemTag tag, int width) {
            if (tag != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view inflated with a null parent has no layout params, so new ones are made
                // with the given width and full height.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                } else {
                    params.width = width;
                }

                // This view tag is what selectItem, deselectItem and the type lookups read back.
                view.setTag(tag);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                // An empty or null URL falls back to the themed local resource; otherwise the URL
                // is loaded. Every item starts with its unchecked icon.
                if (TextUtils.isEmpty(tag.iconInfo.unCheckIcon)) {
                    img.setImageResource(ThemeResources.getResId(context,tag.iconInfo.unCheckIconRes));
                } else {
                    ImageLoader.getInstance().displayImage(tag.iconInfo.unCheckIcon, img);
                }

                TextView desc = (TextView) view.findViewById(R.id.desc);
                // The trailing item has a null clip, so it shows the tag's default title resource.
                if (item==null){
                    desc.setText(tag.defaultTitle);
                } else {
                    desc.setText(item.getHtext());
                }

                // Every item starts in the unselected color; the constructor's preselection goes
                // only to the host and does not restyle it here.
                desc.setTextColor(getColor(R.color.nav_fix_footer_font_cancel_black));
                view.setOnClickListener(new FixNavItemClickListener(this,tag,item));
            }
        }

        public View getView() {
            return view;
        }

        /**
         * The inflated layout must contain a bottom_line view for this to work.
         */
        public void setBottomLineVisibility(int visibility) {
            View line = view.findViewById(R.id.bottom_line);
            line.setVisibility(visibility);
        }
    }

    public NavItemTag getSelectedTag() {
        return selectedTag;
    }

    /**
     * Restores the unchecked icon and color of the child at index. An index past the last child,
     * or the collection button (it has no tag), is ignored.
     */
    public void deselectItem(int index) {
        if (footerContainer.getChildCount() > index && footerContainer.getChildAt(index).getTag() != null) {
            View child = footerContainer.getChildAt(index);
            NavItemTag tag = (NavItemTag) child.getTag();
            ImageView img = (ImageView) child.findViewById(R.id.img);
            if (TextUtils.isEmpty(tag.iconInfo.unCheckIcon)) {
                img.setImageResource(ThemeResources.getResId(context, tag.iconInfo.unCheckIconRes));
            } else {
                ImageLoader.getInstance().displayImage(tag.iconInfo.unCheckIcon, img);
            }
            TextView desc = (TextView) child.findViewById(R.id.desc);

            desc.setTextColor(getColor(R.color.nav_fix_footer_font_cancel_black));
        }
    }

    /**
     * Shows the checked icon and color at index. It then moves the host's selection from the
     * previous view to this one and records it. An index past the last child, or the collection
     * button (it has no tag), does nothing.
     */
    public void selectItem(int index) {
        if (footerContainer.getChildCount() > index && footerContainer.getChildAt(index).getTag() != null) {
            View child = footerContainer.getChildAt(index);
            NavItemTag tag = (NavItemTag) child.getTag();
            ImageView img = (ImageView) child.findViewById(R.id.img);
            if (TextUtils.isEmpty(tag.iconInfo.checkIcon)) {
                img.setImageResource(ThemeResources.getResId(context, tag.iconInfo.checkIconRes));
            } else {
                ImageLoader.getInstance().displayImage(tag.iconInfo.checkIcon, img);
            }
            TextView desc = (TextView) child.findViewById(R.id.desc);
            // Cache size 2 picks a different selected text color, matching the white layout chosen
            // at inflation.
            if (application.getCacheSize()== 2){
                desc.setTextColor(getColor(R.color.iOS7_h0__district));
            }else{
                desc.setTextColor(getColor(R.color.nav_fix_footer_font_select_black));
            }
            // The host gets a fresh wrapper of the previous view to remove and another for the new
            // one, since the footer keeps no holder objects for its children.
            if (selectedView != null) {
                navHost.removeItemView(new FixNavItemHolder(selectedView));
            }

            FixNavItemHolder holder = new FixNavItemHolder(child);
            navHost.onItemSelected(holder);

            // These are recorded last, so selectedView still points at the previous item during
            // the removal above.
            selectedTag = tag;
            selectedView = child;
        }
    }

    /**
     * Scans the container children in order; untagged children such as the collection button are
     * skipped, and an empty container returns false.
     */
    public boolean hasItemOfType(int type) {
        int cnt = footerContainer.getChildCount();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                View child = footerContainer.getChildAt(i);
                NavItemTag tag = (NavItemTag) child.getTag();
                if (tag != null && tag.type == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deselects the first child whose tag has this type. If none matches, it retries with type 4,
     * and if that is missing too it deselects the last child. Example: children of types 0, 1,
     * button, 3, 5 and type 9 give no match and no type 4, so deselectItem(4) targets the type 5
     * item.
     */
    public void deselectType(int type) {
        int cnt = footerContainer.getChildCount();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                View child = footerContainer.getChildAt(i);
                NavItemTag tag = (NavItemTag) child.getTag();
                if (tag != null && tag.type == type) {
                    deselectItem(i);
                    return;
                }
            }

            // The retry cannot recurse further, because the call for type 4 takes the else branch.
            if (type != 4) {
                deselectType(4);
            } else {
                // no item of type 4: use the last item
                deselectItem(cnt - 1);
            }
        }
    }

    /**
     * Mirrors deselectType but selects: the first matching child, else type 4, else the last
     * child, which is ignored if it is the untagged collection button.
     */
    public void selectType(int type) {
        int cnt = footerContainer.getChildCount();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                View child = footerContainer.getChildAt(i);
                NavItemTag tag = (NavItemTag) child.getTag();
                if (tag != null && tag.type == type) {
                    selectItem(i);
                    return;
                }
            }

            // An empty container skips this whole block, so nothing is selected.
            if (type != 4) {
                selectType(4);
            } else {
                // no item of type 4: use the last item
                selectItem(cnt-1);
            }

        }
    }

    /**
     * One navigation entry: icon info, a text title taken from a clip, a string resource id used
     * as the default title, and the column type used for lookups.
     */
    public static class NavItemTag {

        NavIconInfo iconInfo;
        String title;
        /**
         * Resource id passed to TextView.setText when an item has no clip.
         */
        int defaultTitle;
        int type;

        public NavItemTag() {
        }

        public NavItemTag(int title, NavIconInfo icons, int type) {
            this.defaultTitle = title;
            this.iconInfo = icons;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Resource ids are the fallback; a non-empty URL string takes precedence whenever icons are
     * drawn.
     */
    public static class NavIconInfo{
        int checkIconRes;
        int unCheckIconRes;
        String checkIcon;
        String unCheckIcon;

        public NavIconInfo(){

        }

        NavIconInfo(int checked, int unchecked) {
            this.checkIconRes = checked;
            this.unCheckIconRes = unchecked;
        }
    }


    /**
     * 获取当前固定的底部栏内容
     */
    public List<ClipMeta> getFixClip() {
        // May be null or empty, in which case the constructor built no items.
        return fixClip;
    }

    /**
     * Returns true only for the listed column types; 46, which the constructor skips, and any
     * unlisted value such as 2 return false. The constructor does not call this check.
     */
    public static boolean isValidColumnType(int columnType) {
        switch (columnType) {

            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
            case 12:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 25:
            case 27:
            case 37:
            case 38:
            case 39:
            case 41:
            case 43:
            case 45:
                return true;


            default:
                return false;
        }
    }

    /**
     * Builds the collection button. Its view has no tag, so selection and type lookups pass over
     * it, and its dialog is created once here and reused on every click.
     */
    public class CollectionItemHolder {
        View view;

        public CollectionItemHolder(int width ) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(R.layout.nav_fix_collection_item, null);
            setWidth(width);
            // The dialog reports selected clips to the footer's clipSelectListener.
            ClipSelectDialog dialog = new ClipSelectDialog((Activity) context);
            dialog.setClipSelectListener(clipSelectListener);

            view.setOnClickListener(new CollectionClickListener(this,FixNavFooter.this,dialog));
        }

        public View getView() {
            return view;
        }

        private void setWidth(int width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
            } else {
                params.width = width;
            }
        }
    }

    public interface ClipSelectListener {
        void onClipSelected(ClipMeta meta);
    }

    public interface NavSwitchCallback {
        void onSwitchComplete();
    }

    /**
     * onNavSwitch receives the previous type, the target tag, its clip (null for the trailing
     * item) and a completion callback that is null for types 8 to 11; onNavReset runs when the
     * selected item is clicked again.
     */
    public interface NavActionCallback {
        void onNavSwitch(int fromType, NavItemTag toTag, ClipMeta meta, NavSwitchCallback completeCallback);
        void onNavReset();
    }

    /**
     * A null result from findTagByType makes the constructor skip that clip, and getCurrentTag
     * picks the layout. The add, remove and onItemSelected methods may receive fresh wrappers
     * around existing views.
     */
    public interface NavFooterHost {
        NavItemTag findTagByType(int type);

        void onItemSelected(FixNavItemHolder item);

        void addItemView(FixNavItemHolder item);

        void removeItemView(FixNavItemHolder item);

        NavItemTag getCurrentTag();
    }
}
