/*
 * Loads Google Mobile Ads native ads in grid, small, medium, large and rectangle layouts, and
 * hands each one to the caller's AppAdsListener inside a newly created LinearLayout. Each load
 * method rejects a null or empty unit id, trims it, and attaches two listeners: a loaded listener
 * that stores the ad in the shared nativeAd field and fills a matching NativeAdView, and a failure
 * listener that reports ADS_ADMOB_MEDIATION. Every request starts video muted and applies the
 * engine request configuration before loading. showNativeAd shows the stored ad when there is one
 * and then fetches a replacement. Constructing the instance initializes the Mobile Ads SDK.
 */
package engine.app.serviceprovider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.pnd.adshandler.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.utils.EngineConstant;

public class AdmobMediationNativeAdvanced {

    /**
     * Most recently loaded ad, written by every loaded listener and by the rectangle lambda, and
     * read by showNativeAd. It is never set back to null here, so once any load succeeds,
     * showNativeAd takes its synchronous path.
     */
    public NativeAd nativeAd;
    /**
     * Shared instance created on demand by getInstance. The constructor is public, so other
     * instances can still be made directly.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdmobMediationNativeAdvanced admobMediationNativeAdvanced;

    /**
     * Lazily creates the shared instance. The context is used only by the call that constructs it;
     * later calls return the existing instance and ignore their argument.
     */
    public static AdmobMediationNativeAdvanced getInstance(Context context) {
        if (admobMediationNativeAdvanced == null) {
            synchronized (AdmobMediationNativeAdvanced.class) { // Synchronize ONLY when null
                if (admobMediationNativeAdvanced == null) { // Double-check
                    admobMediationNativeAdvanced = new AdmobMediationNativeAdvanced(context);
                }
            }
        }
        return admobMediationNativeAdvanced;
    }

    /**
     * Starts Mobile Ads initialization on each construction and logs adapter status through
     * MediationInitializationListener when it completes. The load methods do not wait for this
     * callback before sending requests.
     */
    public AdmobMediationNativeAdvanced(Context context) {
        MobileAds.initialize(context, new MediationInitializationListener());
    }

    /**
     * Requests a grid-layout native ad. The outcome arrives later:
     * MediationNativeGridLoadedListener inflates ad_admob_grid and calls onAdLoaded, and
     * MediationNativeGridAdListener reports onAdFailed.
     */
    public final void loadGridAd(final Activity activity, final AppAdsListener appAdsListener, String unit_Id) {

        // A null or "" id fails at once without a request. An id of only spaces passes this check
        // and is reduced to "" by the trim below before it reaches the builder.
        if (unit_Id != null && !unit_Id.equals("")) {
            unit_Id = unit_Id.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, unit_Id);

            // The loaded listener gets this instance so it can write the ad into the shared
            // nativeAd field.
            builder.forNativeAd(new MediationNativeGridLoadedListener(this, activity, appAdsListener));

            // Video assets start without sound. This option object is passed to the loader through
            // NativeAdOptions.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader =
                    builder
                            .withAdListener(new MediationNativeGridAdListener(appAdsListener)).build();

            AdRequest adRequest = new AdRequest.Builder().build();
            // Sets the process-wide request configuration from EngineConstant right before each
            // load, so the request uses the current engine settings.
            MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());
            // Only exceptions thrown synchronously by loadAd are caught here and sent to
            // onAdFailed with the exception message. Failures that happen during the load come
            // back asynchronously through the AdListener.
            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (appAdsListener != null) {
                    appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, e.getMessage());
                }
            }

        } else {
            if (appAdsListener != null) {
                appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, "NativeAdvancedAds_GridView_Ads Id null");
            }

        }

    }

    /**
     * Binds a loaded ad to a grid view. Each asset view is registered on the NativeAdView and then
     * filled. If a view or an asset is missing, that view keeps the text from its layout. The icon
     * is the exception: it is made VISIBLE or GONE depending on whether the ad has one.
     */
    public static void populateGridAd(@NonNull NativeAd nativeAd, @NonNull NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        if (adView.getHeadlineView() != null) {
            if (nativeAd.getHeadline() != null)
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        adView.setMediaView(adView.findViewById(R.id.contentad_image));
        if (adView.getMediaView() != null) {
            if (nativeAd.getMediaContent() != null)
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        // Visibility is set in both branches, so an ad without an icon leaves no empty image slot.
        adView.setIconView(adView.findViewById(R.id.contentad_logo));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() != null) {
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        // Called after every asset view has been registered, so the SDK binds the ad to the full
        // set of views.
        adView.setNativeAd(nativeAd);

    }


    /**
     * Has two paths. With no stored ad, it simply calls loadNativeAdvanced with the caller's
     * listener, and the result arrives asynchronously. With a stored ad, it renders that ad at
     * once and then requests a new one. Example: the first call loads and delivers ad A; the
     * second call shows A immediately and requests B; the third call shows B if it has arrived, or
     * A again if it has not.
     */
    public final void showNativeAd(final Activity activity, AppAdsListener appAdsListener, String unit_id, boolean isLayoutLarge) {

        if (nativeAd == null) {
            loadNativeAdvanced(activity, appAdsListener, unit_id, isLayoutLarge);
        } else {

                // The wrapper is passed to inflate as the parent so the layout params of the root
                // view are resolved. attachToRoot is false, so the view is added explicitly below.
                LinearLayout linearLayout = new LinearLayout(activity);
                NativeAdView app_admob_native;
                if (isLayoutLarge) {
                    app_admob_native = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_admob_native_large, linearLayout, false);
                    // The large layout is filled by populateAppInstallLarge and the medium layout
                    // by populateContentAdMedium, the same pairing the large and medium loaded
                    // listeners use.
                    populateAppInstallLarge(nativeAd, app_admob_native);
                } else {
                    app_admob_native = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_admob_native_medium, linearLayout, false);
                    populateContentAdMedium(nativeAd, app_admob_native);
                }
                linearLayout.addView(app_admob_native);
                appAdsListener.onAdLoaded(linearLayout);
                // Background refresh with a null listener. On success the loaded listener only
                // replaces nativeAd, because it skips onAdLoaded when the listener is null. On
                // failure the error is only printed.
                loadNativeAdvanced(activity, null, unit_id, isLayoutLarge);

        }
    }


    /**
     * Requests a small-layout native ad. MediationNativeSmallLoadedListener inflates
     * ad_admob_native_small, and MediationNativeSmallAdListener reports failures. Id checks and
     * request setup match loadGridAd.
     */
    public final void loadNativeSmallAd(final Activity activity, final AppAdsListener appAdsListener, String unit_Id) {

        // Null or "" fails immediately with a message naming the native advanced ads id.
        if (unit_Id != null && !unit_Id.equals("")) {
            unit_Id = unit_Id.trim();

            AdLoader.Builder builder = new AdLoader.Builder(activity, unit_Id);

            builder.forNativeAd(new MediationNativeSmallLoadedListener(this, activity, appAdsListener));

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader =
                    builder
                            .withAdListener(new MediationNativeSmallAdListener(appAdsListener)).build();

            AdRequest adRequest = new AdRequest.Builder().build();
            MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());
            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (appAdsListener != null) {
                    appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, e.getMessage());
                }

            }

        } else {
            if (appAdsListener != null) {
                appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, "NativeAdvancedAds Id null");
            }
        }

    }

    /**
     * Fills a small view using the same contentad_* ids as the grid variant, but with no media
     * view. Headline, body and call to action keep their layout text when the asset is null, and
     * the icon is shown or hidden.
     */
    public static void populateContentAdSmall(@NonNull NativeAd nativeAd, @NonNull NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        if (adView.getHeadlineView() != null) {
            if (nativeAd.getHeadline() != null)
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }


        adView.setIconView(adView.findViewById(R.id.contentad_logo));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() != null) {
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * isNativeAdLarge chooses the loaded listener. true selects the large listener, which uses
     * ad_admob_native_large and populateAppInstallLarge. false selects the medium listener, which
     * uses ad_admob_native_medium and populateContentAdMedium. The flag is also passed to the
     * failure listener, which includes it in its log line.
     */
    public final void loadNativeAdvanced(final Activity activity, final AppAdsListener appAdsListener, String unit_Id, boolean isNativeAdLarge) {

        // Held in a local so the synchronous failure path and the missing-id path report the same
        // enum.
        AdsEnum adsEnum=AdsEnum.ADS_ADMOB_MEDIATION;

        if (unit_Id != null && !unit_Id.equals("")) {
            unit_Id = unit_Id.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, unit_Id);

            // Only one of the two listeners is registered, so a single request is rendered in one
            // layout.
            if (isNativeAdLarge) {
                builder.forNativeAd(new MediationNativeLargeLoadedListener(this, activity, appAdsListener));
            } else {
                builder.forNativeAd(new MediationNativeMediumLoadedListener(this, activity, appAdsListener));
            }


            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader =
                    builder
                            .withAdListener(new MediationNativeAdvancedAdListener(isNativeAdLarge, appAdsListener)).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());
            // A null appAdsListener (the refresh from showNativeAd) means a thrown exception is
            // dropped here.
            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (appAdsListener != null) {
                    appAdsListener.onAdFailed(adsEnum, e.getMessage());
                }

            }

        } else {
            if (appAdsListener != null) {
                appAdsListener.onAdFailed(adsEnum, "NativeAdvancedAds Id null");
            }
        }
    }

    /**
     * Fills headline, media, body and call to action from the contentad_* ids, with no icon. It is
     * used by the medium loaded listener, by the medium path of showNativeAd, and by the rectangle
     * loader, so each of those layouts must use these ids.
     */
    public static void populateContentAdMedium(@NonNull NativeAd nativeAd, @NonNull NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        if (adView.getHeadlineView() != null) {
            if (nativeAd.getHeadline() != null)
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        // The media view shows the image or video from getMediaContent. It is left empty when the
        // ad has no media content.
        adView.setMediaView(adView.findViewById(R.id.contentad_image));
        if (adView.getMediaView() != null) {
            if (nativeAd.getMediaContent() != null)
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }


        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() != null) {
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Fills the appinstall_* layout. The call to action is cast to Button, so that view in the
     * layout must be a Button. Star rating, icon, price and store are each switched between
     * VISIBLE and GONE by whether the ad supplies them. Headline, body and call to action keep
     * their layout text when the asset is null.
     */
    public static void populateAppInstallLarge(@NonNull NativeAd nativeAd, @NonNull NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        if (adView.getHeadlineView() != null)
            if (nativeAd.getHeadline() != null)
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        if (adView.getBodyView() != null)
            if (nativeAd.getBody() != null)
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        if (adView.getCallToActionView() != null)
            if (nativeAd.getCallToAction() != null)
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Only the rating, icon, price and store views are hidden when absent, because these are
        // optional store details that would otherwise show stale placeholders.
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

        if (adView.getStarRatingView() != null && nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        adView.setMediaView(adView.findViewById(R.id.appinstall_media));
        if (adView.getMediaView() != null)
            if (nativeAd.getMediaContent() != null)
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        if (adView.getPriceView() != null && nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else {
            adView.getPriceView().setVisibility(View.GONE);
        }

        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        if (adView.getStoreView() != null && nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else {
            adView.getStoreView().setVisibility(View.GONE);
        }

        // Only this large variant attaches video lifecycle callbacks, and only when the media
        // content reports video.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController()
                    .setVideoLifecycleCallbacks(new MediationVideoLifecycleCallbacks());
        }

        // Registration is completed before binding, as in the other populate methods.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Holds the same asset set as populateAppInstallLarge, including the Button cast for the call
     * to action. Fields are filled in a different order, and no video lifecycle callbacks are
     * attached.
     */
    public static void populateAppInstallMedium(@NonNull NativeAd nativeAd, @NonNull NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        if (adView.getHeadlineView() != null)
            if (nativeAd.getHeadline() != null)
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        if (adView.getBodyView() != null)
            if (nativeAd.getBody() != null)
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        if (adView.getCallToActionView() != null)
            if (nativeAd.getCallToAction() != null)
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setMediaView(adView.findViewById(R.id.appinstall_media));
        if (adView.getMediaView() != null)
            if (nativeAd.getMediaContent() != null)
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        if (adView.getPriceView() != null && nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else {
            adView.getPriceView().setVisibility(View.GONE);
        }

        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        if (adView.getStarRatingView() != null && nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        if (adView.getStoreView() != null && nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else {
            adView.getStoreView().setVisibility(View.GONE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Requests a native ad for the rectangle layout. The loaded handler is an inline lambda rather
     * than a listener class. Failures go to MediationNativeRectangleAdListener. Id checks and
     * request setup match the other loaders.
     */
    public final void loadNativeRectangleAd(final Activity activity, final AppAdsListener appAdsListener, String unit_Id) {

        AdsEnum adsEnum=AdsEnum.ADS_ADMOB_MEDIATION;

        if (unit_Id != null && !unit_Id.equals("")) {
            unit_Id = unit_Id.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, unit_Id);

            // The lambda captures activity and appAdsListener. It also writes the shared nativeAd
            // field, so a later showNativeAd may render this ad in the medium or large layout.
            builder.forNativeAd(loadedAd -> {
                nativeAd = loadedAd;

                LinearLayout linearLayout = new LinearLayout(activity);
                NativeAdView app_admob_native_rectangle_ad = (NativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_admob_native_rectangle_ad, linearLayout, false);
                // The rectangle layout is filled with the medium populate method, so it must use
                // the contentad_* view ids.
                populateContentAdMedium(loadedAd, app_admob_native_rectangle_ad);
                linearLayout.addView(app_admob_native_rectangle_ad);
                // The listener may be null, in which case the ad is only stored.
                if (appAdsListener != null) {
                    appAdsListener.onAdLoaded(linearLayout);
                }
            });


            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader =
                    builder
                            .withAdListener(new MediationNativeRectangleAdListener(appAdsListener)).build();

            AdRequest adRequest = new AdRequest.Builder().build();
            MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());
            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (appAdsListener != null) {
                    appAdsListener.onAdFailed(adsEnum, e.getMessage());
                }

            }

        } else {
            if (appAdsListener != null) {
                appAdsListener.onAdFailed(adsEnum, "NativeAdvancedAds Id null");
            }
        }

    }

}
