/*
 * A global, static settings store: the ad configuration writes these public fields and the rest of
 * the engine reads them directly, with no locking and no change notification. Purchase flags,
 * per-placement provider lists, launch-ad rules, premium-page texts and the exit screen's link all
 * live here side by side. hasPurchased is the only logic, combining the purchase flags into one
 * answer.
 */
package engine.app.server.v2;

import android.content.Context;

import java.util.ArrayList;

import engine.app.server.v4.AdsProviders;

/**
 * The values the engine runs on, filled from the ad configuration; until then they hold what a fresh,
 * unpaid install has: no purchase, no providers and empty settings.
 */
public class Slave {
    /** The plans owned, from the highest tier down. */
    public static boolean IS_PRO = false;
    /**
     * Each flag is independent, so several can be true at once; hasPurchased treats any one of
     * them as a purchase.
     */
    public static boolean IS_YEARLY = false;
    public static boolean IS_HALFYEARLY = false;
    public static boolean IS_QUARTERLY = false;
    public static boolean IS_MONTHLY = false;
    public static boolean IS_WEEKLY = false;

    /** Each placement's ad providers, in the order they are tried. */
    public static ArrayList<AdsProviders> TOP_BANNER_providers = new ArrayList<>();
    /**
     * An empty list means no provider is set for that placement yet, so there is nothing to try.
     */
    public static ArrayList<AdsProviders> BOTTOM_BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> LARGE_BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> RECTANGLE_BANNER_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> NATIVE_MEDIUM_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> NATIVE_LARGE_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> LAUNCH_FULL_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> SUGGESTED_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> FULL_ADS_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> REWARDED_VIDEO_providers = new ArrayList<>();
    public static ArrayList<AdsProviders> APP_OPEN_ADS_providers = new ArrayList<>();

    /** The launch counts that show a launch ad once, and the interval that repeats it. */
    public static ArrayList<LaunchNonRepeatCount> LAUNCH_NON_REPEAT_COUNT = new ArrayList<>();
    /**
     * Kept as the configuration's strings, not as numbers; empty means not set, and
     * Utils.getIntValue would read an empty value as 0.
     */
    public static String LAUNCH_REPEAT_FULL_ADS = "";
    public static String LARGE_BANNER_OCCURANCE = "";
    public static String ADMOB_NATIVE_MEDIUM_ID_STATIC = "";

    /** The premium pages: the signing key, texts, media and the running experiment. */
    public static String INAPP_PUBLIC_KEY = "";
    /** Which premium page theme opens: "1" or "2". */
    public static String INAPP_THEME = "1";
    /**
     * All of these start empty, so an unconfigured premium page has blank titles and no media
     * URLs.
     */
    public static String INAPP_TOP_TITLE = "";
    public static String INAPP_BENEFIT_TITLE = "";
    public static String INAPP_BENEFIT_SUBTITLE = "";
    public static String INAPP_VIDEO_URL = "";
    public static String INAPP_THUMB_URL = "";
    public static String INAPP_THEME2_OFFER_ICON = "";
    public static String INAPP_THEME2_PREMIUM_DEFAULT = "";
    /**
     * The experiment values, including its timer flag and end date, are plain strings that stay
     * empty until configured.
     */
    public static String INAPP_EXPERIMENT_STATUS = "";
    public static String INAPP_EXPERIMENT_TYPE = "";
    public static String INAPP_EXPERIMENT_ISTIMER = "";
    public static String INAPP_EXPERIMENT_END_DATE = "";
    public static String INAPP_EXPERIMENT_BANNERID = "";
    public static String INAPP_EXPERIMENT_ID = "";
    public static String INAPP_IS_SHOW_ICON = "";
    public static String INAPP_IS_SHOW_FEATURE_ICON = "";

    /** The exit screen's game link and how it opens. */
    public static String game_ads_responce_Link = "";
    /**
     * These go with game_ads_responce_Link and, like it, stay empty until configured.
     */
    public static String getGame_ads_responce_view_type_game = "";
    public static String getGame_ads_responce_page_id = "";

    /** Spare settings: ETC_2 "1" hides the chat's for-you section, ETC_4 is "x#N". */
    public static String ETC_2 = "";
    public static String ETC_4 = "";

    /** Whether any plan is owned. */
    public static boolean hasPurchased(Context context) {
        // Reads only the static flags, so it is false until the configuration sets one and true as
        // soon as any flag is set.
        return IS_PRO || IS_YEARLY || IS_HALFYEARLY || IS_QUARTERLY || IS_MONTHLY || IS_WEEKLY;
    }
}
