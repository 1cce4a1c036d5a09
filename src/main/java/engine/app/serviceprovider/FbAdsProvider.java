/*
 * Loads a Facebook Audience Network native ad and, on success, builds its view in code: an
 * optional MediaView, the headline and a call-to-action button, stacked in a vertical
 * LinearLayout. The layout is registered with the ad so that taps on it count as ad clicks, and is
 * then handed to the listener. Errors reach onAdFailed with the SDK's message.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/**
 * Facebook Audience Network native ads: headline, call to action and, in the grid form, the media.
 */
public class FbAdsProvider {
    private static FbAdsProvider instance;

    public static synchronized FbAdsProvider getInstance() {
        if (instance == null) {
            instance = new FbAdsProvider();
        }
        return instance;
    }

    public void loadGridAd(Activity activity, AppAdsListener listener, String placementId) {
        // The grid form is the small form with the media shown.
        loadNativeSmallAd(activity, listener, placementId, true);
    }

    public void loadNativeSmallAd(Activity activity, AppAdsListener listener, String placementId, boolean showMedia) {
        // The listener must not be null: every path here calls it, including this early failure
        // for a null or blank id.
        if (placementId == null || placementId.trim().isEmpty()) {
            listener.onAdFailed(AdsEnum.ADS_FACEBOOK, "Id null");
            return;
        }
        // A new NativeAd for each request; the callback below reads its headline and call to
        // action once it has loaded.
        NativeAd nativeAd = new NativeAd(activity, placementId.trim());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                // Always created, even when it is not added, because registerViewForInteraction
                // takes it either way.
                MediaView mediaView = new MediaView(activity);
                if (showMedia) {
                    layout.addView(mediaView);
                }
                TextView headline = new TextView(activity);
                headline.setText(nativeAd.getAdHeadline());
                layout.addView(headline);
                Button action = new Button(activity);
                action.setText(nativeAd.getAdCallToAction());
                layout.addView(action);
                // Registering the whole layout makes its children, the button included, trigger
                // the ad's click.
                nativeAd.registerViewForInteraction(layout, mediaView);
                listener.onAdLoaded(layout);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdFailed(AdsEnum.ADS_FACEBOOK, adError.getErrorMessage());
            }

            // Clicks, impressions and media downloads are not passed on to the listener.
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
