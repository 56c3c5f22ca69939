package com.dormevio.zhiyue.android.model.meta.user;

/** The signed-in (or anonymous) user as the backend describes it. */
public class User {
    String userId;
    String token;
    String name;
    String avatar;
    boolean anonymous;
    String phone;
    // the item of the user's shop, for a merchant
    String itemId;
    // whether the user may not act on contributions
    Boolean codeBlackList = false;
    String imToken;
    // 1: the user must choose a new name
    int nickStatus;
    // the door-unlock account, when the user has one
    Object asInfo;
    // badges beside the name, and the area the user chose (district feed)
    String vIcon;
    String vLink;
    String hgIcon;
    String bigcityAreaId;
    String bigcityAreaName;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Boolean getCodeBlackList() {
        return codeBlackList;
    }

    public String getImToken() {
        return imToken;
    }

    public int getNickStatus() {
        return nickStatus;
    }

    public Object getAsInfo() {
        return asInfo;
    }

    public String getId() {
        return getUserId();
    }

    public String getvIcon() {
        return vIcon;
    }

    public String getvLink() {
        return vLink;
    }

    public String getHgIcon() {
        return hgIcon;
    }

    public String getBigcityAreaId() {
        return bigcityAreaId;
    }

    public void setBigcityAreaId(String bigcityAreaId) {
        this.bigcityAreaId = bigcityAreaId;
    }

    public String getBigcityAreaName() {
        return bigcityAreaName;
    }

    public void setBigcityAreaName(String bigcityAreaName) {
        this.bigcityAreaName = bigcityAreaName;
    }

    // the region a portal or city app user chose (splash, region list)
    com.dormevio.zhiyue.android.model.meta.region.PortalRegion region;

    public com.dormevio.zhiyue.android.model.meta.region.PortalRegion getRegion() {
        return region;
    }

    public void setRegion(com.dormevio.zhiyue.android.model.meta.region.PortalRegion region) {
        this.region = region;
    }
}
