/*
 * Runs a small native waterfall without going back through AHandler for retries. Each failure
 * advances the shared LoadAdData index, picks the provider at that index and starts its small
 * native load with a new listener of this same kind, so further failures come back into this same
 * method. A success replaces the container's contents with the view. The index, the provider list
 * and the LoadAdData object are the state shared by every listener in the chain.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.pnd.adshandler.R;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.AdsHelper;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AdmobMediationNativeAdvanced;
import engine.app.serviceprovider.AdmobNativeAdvanced;
import engine.app.serviceprovider.AppLovinAdsProvider;
import engine.app.serviceprovider.AppLovinMaxAdsProvider;
import engine.app.serviceprovider.AppNextAdsUtils;
import engine.app.serviceprovider.FbAdsProvider;
import engine.app.serviceprovider.InHouseAds;

/**
 * Small native listener. On failure it chooses the next provider from
 * Slave.NATIVE_MEDIUM_providers itself, using a new listener of this kind.
 */
class NativeSmallListener
  implements AppAdsListener
{
  public final AHandler handler;
  public final ViewGroup container;
  public final Activity activity;
  /**
   * Every listener created on retry gets this same LoadAdData object, so all of them advance one
   * shared position.
   */
  public final LoadAdData adData;

  public NativeSmallListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData adData)
  {
    this.handler = handler;
    this.container = container;
    this.activity = activity;
    this.adData = adData;
  }

  @Override
  public final void onAdFailed(AdsEnum adsEnum, String msg)
  {
    LoadAdData data = this.adData;
    // From index 0 the first failure moves to 1, which is the provider tried next.
    int i = data.position + 1;
    Log.d("AHandler ", "NewEngine getNativeSmall onAdFailed " + i + " " + adsEnum + " msg " + msg);
    data.position = i;
    // Hidden past the end, where the position check below skips every provider, ending the
    // waterfall.
    if (i >= Slave.NATIVE_MEDIUM_providers.size()) {
      this.container.setVisibility(View.GONE);
    }
    AdsHelper.getInstance();
    // Read back after the write, so the provider chosen below matches the stored index.
    int position = data.position;
    Activity activity = this.activity;
    // the next small native provider reports back to a fresh listener of this kind
    NativeSmallListener listener = new NativeSmallListener(activity, this.container, this.handler, data);
    // Only positions inside the list load anything; beyond it no provider is tried.
    if (position < Slave.NATIVE_MEDIUM_providers.size())
    {
      // The bound check above keeps this index inside the list.
      AdsProviders provider = Slave.NATIVE_MEDIUM_providers.get(position);
      Log.d("AdsHelper ", "NewEngine getNewNativeMedium " + position + " " + provider.provider_id + " " + provider.ad_id);
      // Provider ids must match these strings exactly. Any other id goes to the default branch.
      switch (provider.provider_id)
      {
      case "Applovin_Native_Medium":
        AppLovinAdsProvider.getInstance(activity);
        // AppLovin native is reported as unsupported at once, which re-enters onAdFailed and moves
        // straight to the next provider.
        listener.onAdFailed(AdsEnum.ADS_APPLOVIN, "Native ads Not supported");
        break;
      // Both in-house ids load the same small in-house ad and ignore the provider's ad_id.
      case "Inhouse_Medium":
      case "Inhouse_Medium_Deeplink":
        new InHouseAds().loadNativeSmallAd(activity, listener);
        break;
      // The AdMob and AppLovin Max loaders get the provider's ad_id and report to the new
      // listener.
      case "Admob_Native_Medium":
        AdmobNativeAdvanced.getInstance(activity).loadNativeSmallAd(activity, listener, provider.ad_id);
        break;
      case "ApplovinMax_Mediation_Native_Mid":
        AppLovinMaxAdsProvider.getInstance().loadNativeSmallAd(activity, provider.ad_id, listener);
        break;
      case "AppNext_Native_Medium":
      {
        // AppNextAdsUtils holds a single cached ad in its nativeAd field, and this branch reads
        // it.
        AppNextAdsUtils utils = AppNextAdsUtils.getInstance(activity);
        String adId = provider.ad_id;
        NativeAd nativeAd = utils.nativeAd;
        // With no cached AppNext ad, this listener waits for a fresh load. With one cached, it is
        // shown at once and the cache is refilled.
        if (nativeAd == null)
        {
          utils.loadNativeSmallAd(activity, listener, adId);
          break;
        }
        // A cached AppNext ad without a title counts as a failure and advances the waterfall.
        if (nativeAd.getAdTitle() != null)
        {
          // The cached ad is inflated into the small AppNext layout inside a new LinearLayout
          // wrapper. That wrapper is what the listener puts into the container.
          ViewGroup group = new LinearLayout(activity);
          NativeAdView adView = (NativeAdView)activity.getLayoutInflater().inflate(R.layout.ad_appnext_native_small, group, false);
          AppNextAdsUtils.populateNativeSmallAd(activity, utils.nativeAd, adView);
          group.addView(adView);
          // onAdLoaded runs synchronously, before the refill below starts.
          listener.onAdLoaded(group);
        }
        else
        {
          listener.onAdFailed(AdsEnum.ADS_APPNEXT, "Tittle null");
        }
        // The refill passes no listener, so its result does not report back into this waterfall.
        utils.loadNativeSmallAd(activity, null, adId);
        break;
      }
      case "Admob_Mediation_Native_Mid":
      {
        AdmobMediationNativeAdvanced advanced = AdmobMediationNativeAdvanced.getInstance(activity);
        String adId = provider.ad_id;
        // Same cache pattern as AppNext: load with the listener when empty, otherwise show the
        // cached ad and refill without a listener.
        if (advanced.nativeAd == null)
        {
          advanced.loadNativeSmallAd(activity, listener, adId);
          break;
        }
        // The cached AdMob ad is inflated into the small AdMob layout and wrapped the same way as
        // in the AppNext case.
        ViewGroup group = new LinearLayout(activity);
        com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView)activity.getLayoutInflater().inflate(R.layout.ad_admob_native_small, group, false);
        AdmobMediationNativeAdvanced.populateContentAdSmall(advanced.nativeAd, adView);
        group.addView(adView);
        listener.onAdLoaded(group);
        // The refill has no listener, so only the cached ad shown above reaches this container.
        advanced.loadNativeSmallAd(activity, null, adId);
        break;
      }
      case "Facebook_Native_Medium":
        // Facebook loads use the provider's ad_id and report to the new listener.
        FbAdsProvider.getInstance().loadNativeSmallAd(activity, listener, provider.ad_id, false);
        break;
      // Unknown provider ids fall back to AdMob with the static medium native id.
      default:
        AdmobNativeAdvanced.getInstance(activity).loadNativeSmallAd(activity, listener, Slave.ADMOB_NATIVE_MEDIUM_ID_STATIC);
        break;
      }
    }
  }

  @Override
  public final void onAdLoaded(View view)
  {
    // With a container, its old views are removed first so only the newest ad shows.
    if (this.container != null)
    {
      this.container.removeAllViews();
      this.container.addView(view);
      return;
    }
    LinearLayout layout = new LinearLayout(this.activity);
    layout.setGravity(Gravity.CENTER);
    layout.removeAllViews();
    layout.addView(view);
  }
}
