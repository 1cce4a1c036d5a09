/*
 * Turns a provider list and an index into one ad request. getNewBanner and getNewNative look up
 * providers[index], choose the SDK wrapper by provider_id and pass it the caller's AppAdsListener,
 * which later gets onAdLoaded or onAdFailed. The banner entry points only choose the list and the
 * AdSize, and loadSecondaryRectangleBanner goes through loadRectangleBanner unchanged. The index
 * is advanced by the listeners, as SecondaryRectangleBannerListener does, not here. Both AdMob
 * native paths go through loadAdmobNative, which maps a layout constant to a load method.
 */
package engine.app.enginev4;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AdMobAdsListener;
import engine.app.serviceprovider.AdmobMediationNativeAdvanced;
import engine.app.serviceprovider.AdmobNativeAdvanced;
import engine.app.serviceprovider.AppLovinAdsProvider;
import engine.app.serviceprovider.AppLovinMaxAdsProvider;
import engine.app.serviceprovider.AppNextAdsUtils;
import engine.app.serviceprovider.FbAdsProvider;
import engine.app.serviceprovider.InHouseAds;
import engine.app.utils.EngineConstant;

/**
 * Asks one provider of a placement's list for its banner or native ad. An index past the end of
 * the list asks no one: that placement's waterfall is over.
 */
public class AdsHelper {
    /** Native ad layouts. */
    public static final int NATIVE_GRID = 0;
    public static final int NATIVE_SMALL = 1;
    public static final int NATIVE_MEDIUM = 2;
    public static final int NATIVE_LARGE = 3;
    public static final int NATIVE_RECTANGLE = 4;

    private static AdsHelper instance;

    /**
     * Synchronized, so concurrent first calls still create only one helper.
     */
    public static synchronized AdsHelper getInstance() {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    /** The large banner of LARGE_BANNER_providers[index]. */
    public void getNewBannerRectangle(Activity activity, String key, int index, AppAdsListener listener) {
        getNewBanner(activity, key, Slave.LARGE_BANNER_providers, index, AdSize.LARGE_BANNER, listener);
    }

    /** The rectangle banner of RECTANGLE_BANNER_providers[index]. */
    public void loadRectangleBanner(Activity activity, String key, int index, AppAdsListener listener) {
        getNewBanner(activity, key, Slave.RECTANGLE_BANNER_providers, index, AdSize.MEDIUM_RECTANGLE, listener);
    }

    /** A second rectangle banner from the same list, for a screen's second slot. */
    public void loadSecondaryRectangleBanner(Activity activity, String key, int index, AppAdsListener listener) {
        loadRectangleBanner(activity, key, index, listener);
    }

    /**
     * The banner of providers[index]: AppLovin MAX for its two ids, AdMob for any other. key, the
     * screen's name, prefixes the AdMob banner's analytics events.
     */
    public void getNewBanner(Activity activity, String key, ArrayList<AdsProviders> providers, int index, AdSize size, AppAdsListener listener) {
        // No listener method runs here, so the caller hears nothing for this index. A negative
        // index is not caught and makes get throw.
        if (index >= providers.size()) {
            return;
        }
        AdsProviders provider = providers.get(index);
        Log.d("AdsHelper", "NewEngine getNewBanner " + index + " " + provider.provider_id + " " + provider.ad_id);
        // A switch on a String uses equals, and a null provider_id throws NullPointerException.
        switch (provider.provider_id) {
            case "ApplovinMax_Mediation_Banner":
                // The two MAX cases differ only in this boolean, and the AdSize argument is not
                // passed to MAX.
                AppLovinMaxAdsProvider.getInstance().loadBanner(activity, provider.ad_id, false, listener);
                break;
            case "ApplovinMax_Mediation_Banner_Rect":
                AppLovinMaxAdsProvider.getInstance().loadBanner(activity, provider.ad_id, true, listener);
                break;
            default:
                // Every id other than the two MAX ids, unknown ones included, is loaded as an
                // AdMob unit using ad_id.
                AdView adView = new AdView(activity);
                adView.setAdSize(size);
                adView.setAdUnitId(provider.ad_id);
                // AdMobAdsListener receives the AdMob view, the key and the caller's listener, and
                // sits between the AdMob callbacks and the caller.
                adView.setAdListener(new AdMobAdsListener(activity, adView, key, listener));
                // Set globally before loadAd on every call, so this request uses the configuration
                // as it stands now.
                MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());
                adView.loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    /** The native ad of providers[index] in the given layout (NATIVE_GRID … NATIVE_RECTANGLE). */
    public void getNewNative(Activity activity, ArrayList<AdsProviders> providers, int index, int layout, AppAdsListener listener) {
        // Same bound as getNewBanner: an index at or past the end makes no request and no
        // callback.
        if (index >= providers.size()) {
            return;
        }
        AdsProviders provider = providers.get(index);
        Log.d("AdsHelper", "NewEngine getNewNative " + index + " " + provider.provider_id + " " + provider.ad_id);
        switch (provider.provider_id) {
            case "Applovin_Native_Medium":
                AppLovinAdsProvider.getInstance(activity);
                // Fails synchronously, so the caller's onAdFailed, and any retry it starts, runs
                // before getNewNative returns.
                listener.onAdFailed(AdsEnum.ADS_APPLOVIN, "Native ads Not supported");
                break;
            case "Inhouse_Medium":
            case "Inhouse_Medium_Deeplink":
                // Ignores both the layout and ad_id, and always loads the small in-house native.
                new InHouseAds().loadNativeSmallAd(activity, listener);
                break;
            case "ApplovinMax_Mediation_Native_Mid":
                // Always loads a grid ad, whatever layout was asked for.
                AppLovinMaxAdsProvider.getInstance().loadGridAd(activity, provider.ad_id, listener);
                break;
            case "AppNext_Native_Medium":
                // NATIVE_SMALL gets the small ad, and every other layout gets the grid ad.
                if (layout == NATIVE_SMALL) {
                    AppNextAdsUtils.getInstance(activity).loadNativeSmallAd(activity, listener, provider.ad_id);
                } else {
                    AppNextAdsUtils.getInstance(activity).loadGridAd(activity, listener, provider.ad_id);
                }
                break;
            case "Facebook_Native_Medium":
                // The flag is true for every layout except NATIVE_SMALL; for example,
                // NATIVE_MEDIUM passes true.
                FbAdsProvider.getInstance().loadNativeSmallAd(activity, listener, provider.ad_id, layout != NATIVE_SMALL);
                break;
            case "Admob_Mediation_Native_Mid":
                loadAdmobNative(AdmobMediationNativeAdvanced.getInstance(activity), activity, provider.ad_id, layout, listener);
                break;
            case "Admob_Native_Medium":
                loadAdmobNative(AdmobNativeAdvanced.getInstance(activity), activity, provider.ad_id, layout, listener);
                break;
            // unknown provider ids fall back to AdMob with the static medium native id
            default:
                loadAdmobNative(AdmobNativeAdvanced.getInstance(activity), activity, Slave.ADMOB_NATIVE_MEDIUM_ID_STATIC, layout, listener);
                break;
        }
    }

    /**
     * Layouts 0, 1 and 4 each have their own loader. Layouts 2 and 3, and any other number, go to
     * showNativeAd.
     */
    private void loadAdmobNative(AdmobMediationNativeAdvanced admob, Activity activity, String adId, int layout, AppAdsListener listener) {
        switch (layout) {
            case NATIVE_GRID:
                admob.loadGridAd(activity, listener, adId);
                break;
            case NATIVE_SMALL:
                admob.loadNativeSmallAd(activity, listener, adId);
                break;
            case NATIVE_RECTANGLE:
                admob.loadNativeRectangleAd(activity, listener, adId);
                break;
            default:
                // Only NATIVE_LARGE passes true; NATIVE_MEDIUM passes false.
                admob.showNativeAd(activity, listener, adId, layout == NATIVE_LARGE);
                break;
        }
    }
}
