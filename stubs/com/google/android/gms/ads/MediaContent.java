// Stand-in for Google Mobile Ads' MediaContent (play-services-ads isn't served here).
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();
}
