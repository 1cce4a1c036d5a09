// Stand-in for Google Mobile Ads' AdapterStatus (play-services-ads isn't served here).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
