/*
 * Describes an article's author: id, name, avatar, badge icon, skill text, help profile, corporate
 * flag and ticket status, all read through getters only. Unfilled fields keep Java defaults: null
 * objects, corporateAuth false and ticketStatus 0.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.HelpUser;

/**
 * An article's author.
 */
public class UserInfo {
    String id;
    String name;
    String avatar;
    String vIcon;
    String skillDesc;
    HelpUser helpUser;
    boolean corporateAuth;
    int ticketStatus;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getvIcon() { return vIcon; }
    public String getSkillDesc() { return skillDesc; }
    public HelpUser getHelpUser() { return helpUser; }
    public boolean getCorporateAuth() { return corporateAuth; }
    public int getTicketStatus() { return ticketStatus; }
}
