package engine.app.adshandler;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.RequestAdsListener;
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.SplashActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import engine.app.PrintLog;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.enginev4.AdsHelper;
import engine.app.enginev4.LoadAdData;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivitytheme1;
import engine.app.inapp.BillingListActivitytheme2;
import engine.app.inapp.BillingPreference;
import engine.app.listener.AdsCloseListener;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.listener.OnRewardedEarnedItem;
import engine.app.listener.OnRewardedLoaded;
import engine.app.listener.onParseDefaultValueListener;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingPremium;
import engine.app.server.v2.BillingPremiumResponseHandler;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.AppLovinMaxAdsProvider;
import engine.app.serviceprovider.ApplovinAppOpenAds;

/**
 * The ad engine. Each placement (banners, natives, launch, navigation, rewarded and app-open
 * full-screen ads) has its providers listed in Slave, read at start from the default
 * configuration that ships with the app; a request tries them in order, through the placement's
 * listener, until one fills. A user who owns a plan is shown no ads.
 */
public class AHandler {
    /** The default configuration in the app's assets, keyed by Slave's field names. */
    private static final String DEFAULT_VALUES = "default_values.json";

    private static AHandler instance;

    /** The rectangle banners on screen, each in its holder. */
    public BannerRactangleCaching bannerRectangleCaching;
    public BannerRactangleCaching rectangleBannerCaching;
    public BannerRactangleCaching secondaryRectangleBannerCaching;

    public static synchronized AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    /**
     * Run by the Application: takes the owned plans from the billing store, reads the
     * configuration and watches for the user's returns.
     */
    public void init(Application application) {
        new BillingPreference(application).loadIntoSlave();
        parseDefaultValues(application, new NoOpParseListener());
        application.registerActivityLifecycleCallbacks(new AppOpenAdsHandler());
    }

    /**
     * Reads the default configuration into Slave and the premium page's plans and comparison rows
     * ("billing", "billing_premium"), then tells the listener. The owned-plan flags are left to
     * purchases.
     */
    public void parseDefaultValues(Context context, onParseDefaultValueListener listener) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(DEFAULT_VALUES), StandardCharsets.UTF_8)) {
            JsonObject values = JsonParser.parseReader(reader).getAsJsonObject();
            Gson gson = new Gson();
            for (Field field : Slave.class.getFields()) {
                if (field.getType() != boolean.class && values.has(field.getName())) {
                    field.set(null, gson.fromJson(values.get(field.getName()), field.getGenericType()));
                }
            }
            if (values.has("billing")) {
                BillingResponseHandler.getInstance().billingResponse = gson.fromJson(values.get("billing"),
                        new TypeToken<ArrayList<Billing>>() {}.getType());
            }
            if (values.has("billing_premium")) {
                BillingPremiumResponseHandler.getInstance().billingResponse = gson.fromJson(values.get("billing_premium"),
                        new TypeToken<ArrayList<BillingPremium>>() {}.getType());
            }
        } catch (Exception e) {
            PrintLog.print("AHandler.parseDefaultValues " + e);
        }
        listener.onParseDefaultValue();
    }

    private static boolean showsAds(Activity activity) {
        return !Slave.hasPurchased(activity);
    }

    /** The holder a banner or native ad is shown in; hidden for a user who sees no ads. */
    private static LinearLayout newContainer(Activity activity) {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setVisibility(showsAds(activity) ? View.VISIBLE : View.GONE);
        return container;
    }

    /** Shows view as the container's only child. */
    static void showAdView(AHandler handler, ViewGroup container, View view) {
        container.removeAllViews();
        container.addView(view);
    }

    // Banners. key names the screen; AdMob banners prefix their analytics events with it.

    /** The top banner, from TOP_BANNER_providers. */
    public View getBannerView(Activity activity, String key) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            getNewBannerHeader(activity, key, new LoadAdData(), container);
        }
        return container;
    }

    public View getBannerAds(Activity activity, String key) {
        return getBannerView(activity, key);
    }

    public View getBannerAd(Activity activity, String key) {
        return getBannerView(activity, key);
    }

    /** The bottom banner, from BOTTOM_BANNER_providers; listener hears whether it filled. */
    public View getBannerView(Activity activity, String key, OnBannerAdsIdLoaded listener) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity) && !Slave.BOTTOM_BANNER_providers.isEmpty()) {
            getNewBannerFooter(activity, key, new LoadAdData(), container, listener);
        } else {
            container.setVisibility(View.GONE);
            listener.onBannerFailToLoad();
        }
        return container;
    }

    public View showShortBanner(Activity activity, String key, OnBannerAdsIdLoaded listener) {
        return getBannerView(activity, key, listener);
    }

    /** The large banner, from LARGE_BANNER_providers. */
    public View getBannerLarge(Activity activity, String key) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            loadLargeBanner(activity, key, new LoadAdData(), container);
        }
        return container;
    }

    /** The large banner kept in bannerRectangleCaching, from LARGE_BANNER_providers. */
    public View getBannerRectangle(Activity activity, String key) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            LoadAdData data = new LoadAdData();
            AdsHelper.getInstance().getNewBannerRectangle(activity, key, data.position, new BannerRectangleListener(activity, container, this, data, key, false));
        }
        return container;
    }

    /** The rectangle banner shown while something loads, from RECTANGLE_BANNER_providers. */
    public View getLoadingBannerView(Activity activity, String key) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            loadRectangleBanner(activity, key, new LoadAdData(), container, true);
        }
        return container;
    }

    /** A rectangle banner for a screen's first or second rectangle slot. */
    public View getRectangleBanner(Activity activity, String key, boolean secondary) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            LoadAdData data = new LoadAdData();
            if (secondary) {
                AdsHelper.getInstance().loadSecondaryRectangleBanner(activity, key, data.position, new SecondaryRectangleBannerListener(activity, container, this, data, key));
            } else {
                AdsHelper.getInstance().loadRectangleBanner(activity, key, data.position, new PrimaryRectangleBannerListener(activity, container, this, data, key));
            }
        }
        return container;
    }

    public void getNewBannerHeader(Activity activity, String key, LoadAdData data, ViewGroup container) {
        AdsHelper.getInstance().getNewBanner(activity, key, Slave.TOP_BANNER_providers, data.position, AdSize.BANNER, new BannerHeaderListener(activity, container, this, data, key));
    }

    public void getNewBannerFooter(Activity activity, String key, LoadAdData data, ViewGroup container, OnBannerAdsIdLoaded listener) {
        AdsHelper.getInstance().getNewBanner(activity, key, Slave.BOTTOM_BANNER_providers, data.position, AdSize.BANNER, new BannerFooterListener(activity, container, this, data, listener, key));
    }

    public void loadLargeBanner(Activity activity, String key, LoadAdData data, ViewGroup container) {
        AdsHelper.getInstance().getNewBanner(activity, key, Slave.LARGE_BANNER_providers, data.position, AdSize.LARGE_BANNER, new LargeBannerListener(activity, container, this, data, key));
    }

    public void loadRectangleBanner(Activity activity, String key, LoadAdData data, ViewGroup container, boolean showFull) {
        AdsHelper.getInstance().getNewBanner(activity, key, Slave.RECTANGLE_BANNER_providers, data.position, AdSize.MEDIUM_RECTANGLE, new RectangleBannerListener(activity, container, this, data, key, showFull));
    }

    // Native ads.

    /** The medium native ad, from NATIVE_MEDIUM_providers. */
    public View getNativeMedium(Activity activity) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            loadNativeMedium(activity, new LoadAdData(), container);
        }
        return container;
    }

    public View getNativeMedium(Activity activity, String key) {
        return getNativeMedium(activity);
    }

    /** The large native ad, from NATIVE_LARGE_providers. */
    public View getNativeLarge(Activity activity) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            loadNativeLarge(activity, new LoadAdData(), container);
        }
        return container;
    }

    /** The native ad in the rectangle layout, from NATIVE_MEDIUM_providers. */
    public View getNativeRectangle(Activity activity) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            loadNativeRectangle(activity, new LoadAdData(), container);
        }
        return container;
    }

    /** The native ad in the grid or the small layout, from NATIVE_MEDIUM_providers. */
    public View getNativeGrid(Activity activity, boolean small) {
        LinearLayout container = newContainer(activity);
        if (showsAds(activity)) {
            LoadAdData data = new LoadAdData();
            if (small) {
                AdsHelper.getInstance().getNewNative(activity, Slave.NATIVE_MEDIUM_providers, data.position, AdsHelper.NATIVE_SMALL, new NativeSmallListener(activity, container, this, data));
            } else {
                AdsHelper.getInstance().getNewNative(activity, Slave.NATIVE_MEDIUM_providers, data.position, AdsHelper.NATIVE_GRID, new NativeGridListener(activity, container, this, data));
            }
        }
        return container;
    }

    public void loadNativeMedium(Activity activity, LoadAdData data, ViewGroup container) {
        AdsHelper.getInstance().getNewNative(activity, Slave.NATIVE_MEDIUM_providers, data.position, AdsHelper.NATIVE_MEDIUM, new NativeMediumListener(activity, container, this, data));
    }

    public void loadNativeLarge(Activity activity, LoadAdData data, ViewGroup container) {
        AdsHelper.getInstance().getNewNative(activity, Slave.NATIVE_LARGE_providers, data.position, AdsHelper.NATIVE_LARGE, new NativeLargeListener(activity, container, this, data));
    }

    public void loadNativeRectangle(Activity activity, LoadAdData data, ViewGroup container) {
        AdsHelper.getInstance().getNewNative(activity, Slave.NATIVE_MEDIUM_providers, data.position, AdsHelper.NATIVE_RECTANGLE, new NativeRectangleListener(activity, container, this, data));
    }

    // Full-screen ads: the AppLovin MAX units of each list.

    /** A full ad at a screen's event: the first of FULL_ADS_providers with one loaded shows it. */
    public void showFullAds(Activity activity, String key, String type) {
        if (showsAds(activity)) {
            requestFullAds(activity, key, new LoadAdData());
        }
    }

    /**
     * The launch full ad: the onboarding (suggested) ads on the first launch, the launch ads after.
     * listener hears when it is over, or at once when none can be shown.
     */
    public void showFullAds(Activity activity, AdsCloseListener listener) {
        AppFullAdsCloseListner closeListener = listener::onAdsClosed;
        if (!showsAds(activity)) {
            finishLaunchFullAds(this, activity, closeListener);
        } else if (DataHubConstant.APP_LAUNCH_COUNT <= 1) {
            loadOnBoardingFullAdsOnLaunch(activity, "LAUNCH", new LoadAdData(), closeListener);
        } else {
            loadFullAdsOnLaunch(activity, "LAUNCH", new LoadAdData(), closeListener);
        }
    }

    /** An event on a screen: it is reported, and forces a full ad. */
    public void handleEvent(Activity activity, String page, String event) {
        AppAnalyticsKt.logAnalyticsEvent(activity, page + "_" + event);
        if (showsAds(activity)) {
            loadForceFullAds(activity, page, new LoadAdData());
        }
    }

    static void finishLaunchFullAds(AHandler handler, Activity activity, AppFullAdsCloseListner listener) {
        if (listener != null) {
            listener.onFullAdsClosed();
        }
    }

    /**
     * The splash's start: counts this launch, reads the configuration, then a moment later loads
     * the onboarding ad and, on the launches that show one, the launch ad, which listener hears of.
     */
    public void cacheFullAds(SplashActivity activity, RequestAdsListener listener) {
        DataHubConstant.APP_LAUNCH_COUNT = new GCMPreferences(activity).countLaunch();
        parseDefaultValues(activity, new LaunchCacheScheduler(this, activity, listener));
    }

    /** Loads the launch ad ahead of the launch; listener hears whether one loaded. */
    public void loadLaunchAd(Activity activity, String key, OnCacheFullAdLoaded listener) {
        loadLaunchCacheFullAds(activity, key, new LoadAdData(), listener != null ? listener : new NoOpCacheFullAdListener());
    }

    public void loadLaunchCacheFullAds(Activity activity, String key, LoadAdData data, OnCacheFullAdLoaded listener) {
        if (data.position >= Slave.LAUNCH_FULL_ADS_providers.size()) {
            listener.onCacheFullAdFailed();
            return;
        }
        loadFullAd(activity, Slave.LAUNCH_FULL_ADS_providers.get(data.position).ad_id, new LaunchCacheFullAdsListener(activity, this, data, listener, key));
    }

    /** Loads the onboarding ad that the first launch shows. */
    public void loadOnBoardingAd(Activity activity, String key, LoadAdData data) {
        loadOnBoardingCacheFullAds(activity, key, data);
    }

    public void loadOnBoardingCacheFullAds(Activity activity, String key, LoadAdData data) {
        if (data.position < Slave.SUGGESTED_ADS_providers.size()) {
            loadFullAd(activity, Slave.SUGGESTED_ADS_providers.get(data.position).ad_id, new OnBoardingCacheFullAdsListener(activity, this, data, key));
        }
    }

    public void loadOnBoardingFullAdsOnLaunch(Activity activity, String key, LoadAdData data, AppFullAdsCloseListner listener) {
        if (data.position >= Slave.SUGGESTED_ADS_providers.size()) {
            finishLaunchFullAds(this, activity, listener);
            return;
        }
        showFullAd(activity, Slave.SUGGESTED_ADS_providers.get(data.position).ad_id, new OnBoardingFullAdsOnLaunchListener(activity, this, data, listener, key));
    }

    public void loadFullAdsOnLaunch(Activity activity, String key, LoadAdData data, AppFullAdsCloseListner listener) {
        if (data.position >= Slave.LAUNCH_FULL_ADS_providers.size()) {
            finishLaunchFullAds(this, activity, listener);
            return;
        }
        showFullAd(activity, Slave.LAUNCH_FULL_ADS_providers.get(data.position).ad_id, new FullAdsOnLaunchListener(activity, this, data, listener, key));
    }

    public void loadNavigationCacheFullAds(Activity activity, String key, LoadAdData data) {
        if (data.position < Slave.FULL_ADS_providers.size()) {
            loadFullAd(activity, Slave.FULL_ADS_providers.get(data.position).ad_id, new NavigationCacheFullAdsListener(activity, this, data, key));
        }
    }

    public void loadForceFullAds(Activity activity, String key, LoadAdData data) {
        if (data.position < Slave.FULL_ADS_providers.size()) {
            showFullAd(activity, Slave.FULL_ADS_providers.get(data.position).ad_id, new ForceFullAdsListener(activity, this, data, key));
        }
    }

    public void requestFullAds(Activity activity, String key, LoadAdData data) {
        if (data.position < Slave.FULL_ADS_providers.size()) {
            showFullAd(activity, Slave.FULL_ADS_providers.get(data.position).ad_id, new RequestFullAdsListener(activity, this, data, key));
        }
    }

    private static void loadFullAd(Activity activity, String adId, AppFullAdsListener listener) {
        AppLovinMaxAdsProvider.getInstance().loadFullAds(activity, adId, listener);
    }

    private static void showFullAd(Activity activity, String adId, AppFullAdsListener listener) {
        AppLovinMaxAdsProvider.getInstance().showFullAds(activity, adId, listener);
    }

    // Rewarded and app-open ads.

    public void loadNavigationCacheRewardedAds(Activity activity, LoadAdData data, OnRewardedLoaded listener) {
        if (data.position < Slave.REWARDED_VIDEO_providers.size()) {
            AppLovinMaxAdsProvider.getInstance().loadRewardedAds(activity, Slave.REWARDED_VIDEO_providers.get(data.position).ad_id, new NavigationCacheRewardedAdsListener(activity, this, data, listener));
        }
    }

    /** Shows a loaded rewarded ad; item hears whether it was earned, or that none could be had. */
    public void requestRewardedAds(Activity activity, LoadAdData data, OnRewardedEarnedItem item) {
        if (data.position >= Slave.REWARDED_VIDEO_providers.size()) {
            item.onRewardedFailed();
            return;
        }
        AppLovinMaxAdsProvider.getInstance().showRewardedAds(activity, Slave.REWARDED_VIDEO_providers.get(data.position).ad_id, new RequestRewardedAdsListener(activity, this, data, item), item);
    }

    public void loadNavigationCacheOpenAds(Activity activity, LoadAdData data) {
        if (data.position < Slave.APP_OPEN_ADS_providers.size()) {
            AppLovinMaxAdsProvider.getInstance().loadAppOpenAds(activity, Slave.APP_OPEN_ADS_providers.get(data.position).ad_id, new NavigationCacheOpenAdsListener(activity, this, data));
        }
    }

    /** Shows the loaded app-open ad; listener, when given, hears all that its providers report. */
    public void requestAppOpenAds(Activity activity, LoadAdData data, AppFullAdsListener listener) {
        if (data.position < Slave.APP_OPEN_ADS_providers.size()) {
            ApplovinAppOpenAds.getInstance().showAd(activity, Slave.APP_OPEN_ADS_providers.get(data.position).ad_id, new RequestAppOpenAdsListener(activity, this, data, listener));
        }
    }

    // The dashboard, the exit screen and the rest.

    /**
     * The dashboard is up: a notification's click extras on activity are acted on, and the
     * navigation full, rewarded and app-open ads are loaded.
     */
    public void handleDashboardLaunch(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new MapperClickAction(this, activity));
        if (showsAds(activity)) {
            loadNavigationCacheFullAds(activity, "Dashboard", new LoadAdData());
            loadNavigationCacheRewardedAds(activity, new LoadAdData(), new NoOpRewardedLoadedListener());
            loadNavigationCacheOpenAds(activity, new LoadAdData());
        }
    }

    /** A screen with ads is going: the banners held here are let go. */
    public void destroyAds() {
        bannerRectangleCaching = null;
        rectangleBannerCaching = null;
        secondaryRectangleBannerCaching = null;
    }

    // The premium page.

    /**
     * The premium page, in the theme the configuration names (INAPP_THEME "2", else theme 1), for
     * pageId; fromSplash "true" offers "continue with ads" and hides theme 2's back arrow.
     */
    public static Intent getPremiumPageIntent(Context context, String fromSplash, String pageId) {
        Class<?> page = "2".equals(Slave.INAPP_THEME) ? BillingListActivitytheme2.class : BillingListActivitytheme1.class;
        return new Intent(context, page).putExtra("FromSplash", fromSplash).putExtra("Billing_PageId", pageId);
    }

    public static Intent getPremiumIntent(Context context, String fromSplash, String pageId) {
        return getPremiumPageIntent(context, fromSplash, pageId);
    }

    public static Intent getPageIntent(Context context, String fromSplash, String pageId) {
        return getPremiumPageIntent(context, fromSplash, pageId);
    }

    /** Whether the launch shows the premium page: plans are on offer and none is owned. */
    public static boolean shouldShowPremiumPage(Activity activity) {
        return !Slave.hasPurchased(activity) && !BillingResponseHandler.getInstance().billingResponse.isEmpty();
    }

    public static boolean shouldShowTransPage(Activity activity) {
        return shouldShowPremiumPage(activity);
    }

    /** The way to remove the ads: the premium page, opened for pageId. */
    public static void showRemoveAdsPrompt(Activity activity, String pageId) {
        try {
            activity.startActivity(getPremiumPageIntent(activity, "false", pageId));
        } catch (ActivityNotFoundException e) {
            PrintLog.print("AHandler.showRemoveAdsPrompt no premium page " + e.getMessage());
        }
    }

    /** Adds the configured page id to the exit screen's game link, once. */
    public static void prepareGameLink() {
        String pageId = Slave.getGame_ads_responce_page_id;
        Uri link = Uri.parse(Slave.game_ads_responce_Link);
        if (pageId != null && !pageId.isEmpty() && link.getQueryParameter("page_id") == null) {
            Slave.game_ads_responce_Link = link.buildUpon().appendQueryParameter("page_id", pageId).build().toString();
        }
    }
}
