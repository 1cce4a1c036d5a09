/*
 * Waits for default config values to be parsed, then, after a delay, preloads the onboarding ad
 * and decides whether the current launch loads a launch full ad. onParseDefaultValue posts a
 * LaunchCacheTask, which reads the handler, activity and cache listener from its parent scheduler.
 * The task checks network and purchase state first. It then compares
 * DataHubConstant.APP_LAUNCH_COUNT with the counts in Slave.LAUNCH_NON_REPEAT_COUNT and finally
 * with the interval in Slave.LAUNCH_REPEAT_FULL_ADS, calling loadLaunchAd at most once. Both rules
 * read global Slave and DataHubConstant values at run time, not at the moment of posting.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.SplashActivity;
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.RequestAdsListener;

import engine.app.PrintLog;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.listener.onParseDefaultValueListener;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import java.util.ArrayList;

/**
 * Receives the signal that default config values are parsed. It keeps the handler, splash activity
 * and cache listener for the delayed launch-ad task.
 */
class LaunchCacheScheduler
  implements onParseDefaultValueListener
{
  public final AHandler handler;
  public final Activity activity;
  public final OnCacheFullAdLoaded cacheListener;

  /**
   * Takes the splash activity and its RequestAdsListener but keeps them only as Activity and
   * OnCacheFullAdLoaded, which is all the delayed task uses.
   */
  public LaunchCacheScheduler(AHandler handler, SplashActivity activity, RequestAdsListener cacheListener)
  {
    this.handler = handler;
    this.activity = activity;
    this.cacheListener = cacheListener;
  }

  @Override
  public final void onParseDefaultValue()
  {
    Log.d("DataHubHandler", "Test DataHubHandler old hjhjhjhjh");
    // The launch-ad check runs 4000 ms later on the looper of the calling thread.
    new Handler().postDelayed(new LaunchCacheTask(this), 4000L);
  }

  /**
   * Runs after the delayed post from LaunchCacheScheduler. It preloads the onboarding ad, then decides whether
   * this app launch also gets a launch ad.
   */
  static class LaunchCacheTask
    implements Runnable
  {
    public final LaunchCacheScheduler parent;

    public LaunchCacheTask(LaunchCacheScheduler parent)
    {
      this.parent = parent;
    }

    @Override
    public final void run()
    {
      Log.d("DataHubHandler", "NewEngine showFullAdsOnLaunch Test DataHubHandler old hjhjhjhjh111");
      // The parent's fields are final, so the task sees exactly the values given when the
      // scheduler was built.
      AHandler handler = this.parent.handler;
      Activity activity = this.parent.activity;
      OnCacheFullAdLoaded cacheListener = this.parent.cacheListener;
      System.out.println("BBB AHandler.onFullAdLoaded111 OnBoarding..." + Slave.hasPurchased(activity));
      // The onboarding ad is only requested when a network is available and the user has not
      // purchased.
      if ((Utils.isNetworkAvailable(activity)) && (!Slave.hasPurchased(activity)))
      {
        LoadAdData adData = new LoadAdData();
        // Position 0 starts the onboarding waterfall at its first provider.
        adData.position = 0;
        // The onboarding load does not gate the launch-ad decision below; that decision runs
        // whether or not this branch is taken.
        handler.loadOnBoardingAd(activity, "handleOnBoardingCache", adData);
      }
      try
      {
        PrintLog.print("cacheHandle >>1 " + DataHubConstant.APP_LAUNCH_COUNT);
        // launch ads are shown either on a listed launch count or on every n-th launch
        ArrayList<LaunchNonRepeatCount> nonRepeatCounts = Slave.LAUNCH_NON_REPEAT_COUNT;
        // A null or empty list skips straight to the repeat rule.
        if ((nonRepeatCounts != null) && (nonRepeatCounts.size() > 0))
        {
          int i = 0;
          // The first listed count that equals the current launch count loads the launch ad and
          // returns, so the repeat rule below is not also applied. With counts 2 and 5 and launch 5,
          // one load happens.
          while (i < Slave.LAUNCH_NON_REPEAT_COUNT.size())
          {
            // getIntValue turns the configured launch_full value into the number compared with the
            // launch count; a value it cannot parse would make the catch below end the task.
            int launchAdsCount = Utils.getIntValue(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_full);
            PrintLog.print("cacheHandle >>2 launchCount = " + DataHubConstant.APP_LAUNCH_COUNT + " | launchAdsCount = " + launchAdsCount);
            if (DataHubConstant.APP_LAUNCH_COUNT == launchAdsCount)
            {
              PrintLog.print("cacheHandle >>3 " + launchAdsCount);
              handler.loadLaunchAd(activity, "handleLaunchCache", cacheListener);
              return;
            }
            i += 1;
          }
        }
        PrintLog.print("cacheHandle >>4 " + Slave.LAUNCH_REPEAT_FULL_ADS);
        String repeatFullAds = Slave.LAUNCH_REPEAT_FULL_ADS;
        // The repeat rule needs a non-zero value. With "3", launches 3, 6 and 9 load the ad; an
        // empty, non-numeric or "0" value loads none.
        if ((repeatFullAds != null) && (Utils.getIntValue(repeatFullAds) != 0) && (DataHubConstant.APP_LAUNCH_COUNT % Utils.getIntValue(Slave.LAUNCH_REPEAT_FULL_ADS) == 0))
        {
          PrintLog.print("cacheHandle >>5 " + Slave.LAUNCH_REPEAT_FULL_ADS);
          // This call is reached only when no listed non-repeat count matched, because a match
          // returns earlier.
          handler.loadLaunchAd(activity, "handleLaunchCache", cacheListener);
        }
      }
      catch (Exception e)
      {
        // Any failure while reading the launch settings only logs, and no launch ad is loaded.
        PrintLog.print("cacheHandle excep ");
      }
    }
  }
}
