package com.heytap.mcssdk.d;

/** Stand-in for the OPPO push SDK's alias/tag entry (the name the app uses); callers only print it. */
public class f {
}
