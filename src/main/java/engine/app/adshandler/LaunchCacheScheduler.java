package engine.app.adshandler;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.SplashActivity;
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.RequestAdsListener;

import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.listener.onParseDefaultValueListener;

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
}
