// Stand-in for the AppNext SDK's AppnextAdCreativeType (com.appnext.core, not served here).
package com.appnext.core;

public enum AppnextAdCreativeType {
    NORMAL, STATIC_ONLY, VIDEO_ONLY
}
