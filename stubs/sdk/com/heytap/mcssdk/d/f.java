package com.heytap.mcssdk.d;

/** Stand-in for the OPPO push SDK's alias/tag entry (decompiled name); callers only print it. */
public class f {
}
