/*
 * Drives the fallback for a medium native ad shown in a grid, using the shared LoadAdData position
 * as an index into Slave.NATIVE_MEDIUM_providers. On a failure it advances the position and
 * creates a fresh NativeGridListener for the next result. It then switches on the provider id to
 * start the AdMob, AdMob mediation, AppLovin MAX, AppNext or Facebook loader itself. Providers
 * that fail at once call onAdFailed synchronously, so a run of them recurses until a loader works
 * asynchronously or the list ends. A loaded view goes into the container when one was given.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pnd.adshandler.R;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;

import engine.app.campaign.CampaignHandler;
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

/**
 * Grid native listener. On failure it picks the next provider from Slave.NATIVE_MEDIUM_providers
 * itself instead of asking the handler to reload.
 */
class NativeGridListener
  implements AppAdsListener
{
  public final AHandler handler;
  public final ViewGroup container;
  public final Activity activity;
  public final LoadAdData adData;

  public NativeGridListener(Activity activity, ViewGroup container, AHandler handler, LoadAdData adData)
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
    // The position is one object shared by every listener in the chain, so each failure moves the
    // whole chain on; from 0 the next attempt uses 1.
    int i = data.position + 1;
    Log.d("AHandler ", "NewEngine getNewNativeGrid onAdFailed " + i + " " + adsEnum + " msg " + msg);
    data.position = i;
    // Hidden past the end, where the position check below skips every provider, so the
    // waterfall stops here.
    if (i >= Slave.NATIVE_MEDIUM_providers.size()) {
      this.container.setVisibility(View.GONE);
    }
    AdsHelper.getInstance();
    // Read back from data after the store above, so it equals i.
    int position = data.position;
    Activity activity = this.activity;
    // the next grid provider reports back to a fresh listener of this kind
    NativeGridListener listener = new NativeGridListener(activity, this.container, this.handler, data);
    // Only positions inside the list load anything; beyond it no provider is tried.
    if (position < Slave.NATIVE_MEDIUM_providers.size())
    {
      AdsProviders provider = Slave.NATIVE_MEDIUM_providers.get(position);
      // Both the provider id and its ad id are logged before dispatch, which shows which entry
      // each attempt used.
      Log.d("AdsHelper ", "NewEngine getNewNativeGrid " + position + " " + provider.provider_id + " " + provider.ad_id);
      switch (provider.provider_id)
      {
      // AppLovin native is reported as unsupported at once. That re-enters onAdFailed on the new
      // listener, so consecutive instant failures nest calls.
      case "Applovin_Native_Medium":
        // Only getInstance is called here; no AppLovin native request is started before the
        // failure is reported.
        AppLovinAdsProvider.getInstance(activity);
        listener.onAdFailed(AdsEnum.ADS_APPLOVIN, "Native ads Not supported");
        break;
      case "Inhouse_Medium":
      case "Inhouse_Medium_Deeplink":
      {
        String adId = provider.ad_id;
        System.out.println("InHouseAds.loadGridViewNativeAdsView " + adId);
        LinearLayout parentLayout = new LinearLayout(activity);
        View adView = LayoutInflater.from(activity).inflate(R.layout.ad_inhouse_grid_layout, parentLayout, false);
        ImageView imageView = adView.findViewById(R.id.inhouse_img);
        TextView textView = adView.findViewById(R.id.inhouse_text);
        RelativeLayout relativeLayout = adView.findViewById(R.id.inhouse_lay);
        synchronized (CampaignHandler.class) {}
        // The in-house grid case always ends in a failure report, so the waterfall moves on to the
        // next provider.
        listener.onAdFailed(AdsEnum.ADS_INHOUSE, "list can't be null or list size will be > 0 ");
        break;
      }
      case "Admob_Native_Medium":
        // Loaders receive the new listener, which is how a later result re-enters this chain with
        // the advanced position.
        AdmobNativeAdvanced.getInstance(activity).loadGridAd(activity, listener, provider.ad_id);
        break;
      case "ApplovinMax_Mediation_Native_Mid":
        AppLovinMaxAdsProvider.getInstance().loadGridAd(activity, provider.ad_id, listener);
        break;
      case "AppNext_Native_Medium":
      {
        AppNextAdsUtils utils = AppNextAdsUtils.getInstance(activity);
        String adId = provider.ad_id;
        // The cached ad is read from the single AppNextAdsUtils instance, so it may have been
        // filled by an earlier refill.
        NativeAd nativeAd = utils.nativeAd;
        // With no cached AppNext ad, this listener waits for a fresh load. With one cached, it is
        // shown at once and the cache is refilled.
        if (nativeAd == null)
        {
          utils.loadGridAd(activity, listener, adId);
          break;
        }
        // A cached AppNext ad without a title counts as a failure and advances the waterfall.
        if (nativeAd.getAdTitle() != null)
        {
          ViewGroup group = new LinearLayout(activity);
          NativeAdView adView = (NativeAdView)activity.getLayoutInflater().inflate(R.layout.ad_appnext_native_grid, group, false);
          // populateGridAd reads utils.nativeAd again, the same object that passed the title check
          // above.
          AppNextAdsUtils.populateGridAd(activity, utils.nativeAd, adView);
          group.addView(adView);
          // The wrapping group, not the bare NativeAdView, is what onAdLoaded places in the
          // container.
          listener.onAdLoaded(group);
        }
        else
        {
          listener.onAdFailed(AdsEnum.ADS_APPNEXT, "Tittle null");
        }
        // The refill passes no listener, so its result does not report back into this waterfall.
        utils.loadGridAd(activity, null, adId);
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
          advanced.loadGridAd(activity, listener, adId);
          break;
        }
        ViewGroup group = new LinearLayout(activity);
        com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView)activity.getLayoutInflater().inflate(R.layout.ad_admob_grid, group, false);
        // Unlike the AppNext case, a cached mediation ad is shown without any title check.
        AdmobMediationNativeAdvanced.populateGridAd(advanced.nativeAd, adView);
        group.addView(adView);
        listener.onAdLoaded(group);
        advanced.loadGridAd(activity, null, adId);
        break;
      }
      case "Facebook_Native_Medium":
        FbAdsProvider.getInstance().loadGridAd(activity, listener, provider.ad_id);
        break;
      // Unknown provider ids fall back to AdMob with the static medium native id.
      default:
        // In this case the configured provider.ad_id is not used.
        AdmobNativeAdvanced.getInstance(activity).loadGridAd(activity, listener, Slave.ADMOB_NATIVE_MEDIUM_ID_STATIC);
        break;
      }
    }
  }

  @Override
  public final void onAdLoaded(View view)
  {
    // With a container, its old children are removed so the new ad replaces them.
    if (this.container != null)
    {
      this.container.removeAllViews();
      this.container.addView(view);
      return;
    }
    // Without a container, the view is wrapped in a new centred LinearLayout created here.
    LinearLayout layout = new LinearLayout(this.activity);
    layout.setGravity(Gravity.CENTER);
    layout.removeAllViews();
    layout.addView(view);
  }
}
