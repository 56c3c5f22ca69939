package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions' result callback: granted ones (isAll when none was refused), then refused ones (quick when the system no longer asks). */
public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
