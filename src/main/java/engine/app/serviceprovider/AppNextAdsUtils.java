/*
 * Loads AppNext native ads into one of two layouts and hands the listener a LinearLayout that
 * wraps the filled NativeAdView. Both layouts are filled the same way by populate, which sets the
 * headline and ties the view to the ad. The singleton's nativeAd field is overwritten by every
 * successful load, so it always holds the most recent ad, whichever caller asked.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pnd.adshandler.R;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/**
 * AppNext native ads in the grid and small layouts. The last loaded ad is kept in nativeAd; a load
 * without a listener only refills it.
 */
public class AppNextAdsUtils {
    private static AppNextAdsUtils instance;

    public NativeAd nativeAd;

    /**
     * Synchronized lazy creation; because there is one instance, nativeAd is shared by every
     * caller.
     */
    public static synchronized AppNextAdsUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppNextAdsUtils();
        }
        return instance;
    }

    public void loadGridAd(Activity activity, AppAdsListener listener, String placementId) {
        loadAd(activity, listener, placementId, R.layout.ad_appnext_native_grid);
    }

    public void loadNativeSmallAd(Activity activity, AppAdsListener listener, String placementId) {
        loadAd(activity, listener, placementId, R.layout.ad_appnext_native_small);
    }

    private void loadAd(Activity activity, AppAdsListener listener, String placementId, int layout) {
        // Null, empty or blank ids fail at once; with no listener the call just returns without
        // loading.
        if (placementId == null || placementId.trim().isEmpty()) {
            if (listener != null) {
                listener.onAdFailed(AdsEnum.ADS_APPNEXT, "Id null");
            }
            return;
        }
        // The id is trimmed, so " abc " and "abc" request the same placement.
        NativeAd ad = new NativeAd(activity, placementId.trim());
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd loaded, AppnextAdCreativeType creativeType) {
                // Stored before the listener check, so a load without a listener still refreshes
                // nativeAd.
                nativeAd = loaded;
                if (listener != null) {
                    ViewGroup group = new LinearLayout(activity);
                    // The group is passed only for layout params (attach is false); the view is
                    // added explicitly after populate has filled it.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, group, false);
                    populate(loaded, adView);
                    group.addView(adView);
                    listener.onAdLoaded(group);
                }
            }

            @Override
            public void onError(NativeAd failed, AppnextError error) {
                if (listener != null) {
                    listener.onAdFailed(AdsEnum.ADS_APPNEXT, error.getErrorMessage());
                }
            }
        });
        // A default request, with no creative or caching options set.
        ad.loadAd(new NativeAdRequest());
    }

    /**
     * Grid and small forms fill a view identically, through populate.
     */
    public static void populateGridAd(Activity activity, NativeAd ad, NativeAdView adView) {
        populate(ad, adView);
    }

    public static void populateNativeSmallAd(Activity activity, NativeAd ad, NativeAdView adView) {
        populate(ad, adView);
    }

    /** Both layouts show the ad's title; the view is registered with the ad for its clicks. */
    private static void populate(NativeAd ad, NativeAdView adView) {
        ((TextView) adView.findViewById(R.id.contentad_headline)).setText(ad.getAdTitle());
        ad.setNativeAdView(adView);
    }
}
