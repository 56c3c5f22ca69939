/*
 * Supplies the fixed footer's tag table and acts as its host, with the more item as its current
 * tag. tagsByType maps a column type to a NavItemTag made of a title string, select and cancel
 * icons, and a number. The table is filled once when the class loads and is shared by all
 * instances. findTagByType reads the table, and addItemView hides each item's bottom line.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavFooterHost;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.FixNavItemHolder;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavIconInfo;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItemTag;

import java.util.HashMap;

public class FixNavMenuConfig implements NavFooterHost {

    // @formatter:off
    static HashMap<Integer, NavItemTag> tagsByType = new HashMap<Integer, NavItemTag>();
    static {
         // Keys match the column types FixNavManager reads from clips: 12 leads to 0 here as it
         // does there. The last number in each tag lines up with a FixNavManager.navigate type: 0
         // main, 1 community, 2 VIP profile, 3 chatting.
         tagsByType.put(12, new NavItemTag(
                 R.string.nav_fix_article,
                 new NavIconInfo(R.drawable.nav_fix_article_select,
                         R.drawable.nav_fix_article_cancel),
                 0));
         tagsByType.put(4, new NavItemTag(
                 R.string.nav_fix_community,
                 new NavIconInfo(R.drawable.nav_fix_community_select,
                         R.drawable.nav_fix_community_cancel),
                 1));
         tagsByType.put(14, new NavItemTag(
                R.string.nav_fix_vip_profile,
                new NavIconInfo(R.drawable.nav_fix_vip_select,
                        R.drawable.nav_fix_vip_cancel),
                2));
         tagsByType.put(6, new NavItemTag(
                 R.string.nav_fix_chatting,
                 new NavIconInfo(R.drawable.nav_fix_chatting_select,
                         R.drawable.nav_fix_chatting_cancel),
                 3));
         // Numbers 6 and 7 have no manager slot in FixNavManager, and 8 to 12 are the types its
         // Navigator opens directly.
         tagsByType.put(3, new NavItemTag(
                R.string.nav_fix_mylike,
                new NavIconInfo(R.drawable.nav_fix_like_select,
                        R.drawable.nav_fix_like_cancel),
                6));
         tagsByType.put(11, new NavItemTag(
                 R.string.nav_fix_privated,
                 new NavIconInfo(R.drawable.nav_fix_privated_select,
                         R.drawable.nav_fix_privated_cancel),
                 7));
         tagsByType.put(1, new NavItemTag(
                 R.string.nav_fix_plugin,
                 new NavIconInfo(R.drawable.nav_fix_plugin_select,
                         R.drawable.nav_fix_plugin_cancel),
                 8));
         tagsByType.put(5, new NavItemTag(
                 R.string.nav_fix_search,
                 new NavIconInfo(R.drawable.nav_fix_search_select,
                         R.drawable.nav_fix_search_cancel),
                 9));
         tagsByType.put(10, new NavItemTag(
                 R.string.nav_fix_post,
                 new NavIconInfo(R.drawable.nav_fix_tougao_select,
                         R.drawable.nav_fix_tougao_cancel),
                 10));
         tagsByType.put(16, new NavItemTag(
                 R.string.nav_fix_qrscan,
                 new NavIconInfo(R.drawable.nav_fix_qrappscan_select,
                         R.drawable.nav_fix_qrappscan_cancel),
                 11));
         tagsByType.put(17, new NavItemTag(
                 R.string.nav_fix_new_shop,
                 new NavIconInfo(R.drawable.nav_fix_order_select,
                         R.drawable.nav_fix_order_cancel),
                 12));
         // 18 carries 13, the district slot that NavigateByType also picks for column type 18.
         tagsByType.put(18, new NavItemTag(
                 R.string.title_square,
                 new NavIconInfo(R.drawable.nav_fix_district_square_select,
                         R.drawable.nav_fix_district_square_cancel),
                 13));
         tagsByType.put(19, new NavItemTag(R.string.spcat_title,
                 new NavIconInfo(R.drawable.nav_fix_sp_select,
                         R.drawable.nav_fix_sp_cancel),
                 14));
         // 27 reuses 19's title and icons but carries 18, the SaManager slot, not 14.
         tagsByType.put(27, new NavItemTag(R.string.spcat_title,
                 new NavIconInfo(R.drawable.nav_fix_sp_select,
                         R.drawable.nav_fix_sp_cancel),
                 18));

       // 20 carries 15, which FixNavManager turns into a share-app call.
       tagsByType.put(20, new NavItemTag(
                 R.string.nav_fix_share_app,
                 new NavIconInfo(R.drawable.nav_fix_shareapp_select,
                         R.drawable.nav_fix_shareapp_cancel),
                 15));

         // Keys 0 and 2 both carry 20, the suggestion manager's slot. From here down every entry
         // uses the street icons, and all but 43 and 45 use the street title.
         tagsByType.put(0, new NavItemTag(R.string.nav_fix_street,
             new NavIconInfo(R.drawable.nav_fix_street_select,
                 R.drawable.nav_fix_street_cancel),
                  20));

        tagsByType.put(2, new NavItemTag(R.string.nav_fix_street,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                        20));
        // 37 to 41 carry 19, 21, 22, 23 and 24. These are the TopicManager, MutualManager,
        // JiaoyouManager and ExpertManager slots, and 23 has no manager in FixNavManager's array.
        tagsByType.put(37, new NavItemTag(R.string.nav_fix_street,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                        19));
        tagsByType.put(38, new NavItemTag(R.string.nav_fix_street,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                        21));
        tagsByType.put(39, new NavItemTag(R.string.nav_fix_street,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                        22));
        tagsByType.put(40, new NavItemTag(R.string.nav_fix_street,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                        23));

        tagsByType.put(41, new NavItemTag(R.string.nav_fix_street,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                        24));
        // 43, the column type whose htext names the ticket list, carries 25, that list's slot. 45
        // carries 26, the suggestion manager's second slot.
        tagsByType.put(43, new NavItemTag(R.string.nav_fix_ticket,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                25));
        tagsByType.put(45, new NavItemTag(R.string.nav_fix_corporate,
                new NavIconInfo(R.drawable.nav_fix_street_select,
                        R.drawable.nav_fix_street_cancel),
                26));
    }
    // @formatter:on

    static NavItemTag moreItem = new NavItemTag(R.string.nav_fix_more,
            new NavIconInfo(R.drawable.nav_fix_more_select,
                    R.drawable.nav_fix_more_cancel),
            4);

    @Override
    public NavItemTag getCurrentTag() {
        // Always the more item, whose 4 is the MoreManager slot.
        return moreItem;
    }

    @Override
    public void addItemView(FixNavItemHolder holder) {
        holder.setBottomLineVisibility(View.GONE);
    }

    @Override
    public void removeItemView(FixNavItemHolder holder) {
    }

    @Override
    public void onItemSelected(FixNavItemHolder holder) {
    }

    @Override
    public NavItemTag findTagByType(int type) {
        // 类型 46 与类型 12 共用同一个标签
        if (46 == type) {
            type = 12;
        }
        // Types missing from the table return null, as HashMap.get does.
        return tagsByType.get(type);
    }

}
