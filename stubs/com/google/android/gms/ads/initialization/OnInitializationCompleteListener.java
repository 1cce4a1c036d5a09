// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads isn't served here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
