/*
 * Runs the action that the activity's intent asks for through its click_type and click_value
 * extras. A "url" type opens click_value in a Custom Tab coloured with the app's primary colour. A
 * "deeplink" type maps click_value to a numeric code and then dispatches to a Utils helper, the
 * remove-ads prompt or the rate-app prompt. Because it is a Runnable, it reads the intent when it
 * runs rather than when it is built, so the intent current at that moment decides the action.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.pnd.adshandler.R;

import engine.app.serviceprovider.Utils;

/**
 * Runnable that acts on the click_type and click_value extras of the activity's current intent.
 */
class MapperClickAction
  implements Runnable
{
  public final AHandler handler;
  public final Activity activity;

  public MapperClickAction(AHandler handler, Activity activity)
  {
    this.handler = handler;
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // getIntent returns the starting intent or the one last passed to setIntent, so a later
    // setIntent changes what this reads.
    Intent intent = this.activity.getIntent();
    String clickType = intent.getStringExtra("click_type");
    String clickValue = intent.getStringExtra("click_value");
    StringBuilder builder = new StringBuilder();
    builder.append("AHandler.callingForMapper ");
    builder.append(clickType);
    builder.append(" ");
    builder.append(clickValue);
    System.out.println(builder.toString());
    // Both extras must be present. Otherwise only the log line above runs.
    if ((clickType != null) && (clickValue != null)) {
      // Any exception from launching the URL or running an action is caught and printed, so it
      // never leaves run.
      try
      {
        // Matched ignoring case, so "URL" also opens the link; any type other than url or deeplink
        // does nothing.
        if (clickType.equalsIgnoreCase("url"))
        {
          CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
          // OR-ing 0xFF000000 makes the colour fully opaque, for example 0x00336699 becomes
          // 0xFF336699.
          tabsBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(0xFF000000 | ContextCompat.getColor(this.activity, R.color.colorPrimary)).build());
          // Turning share state on adds a share action to the Custom Tab's toolbar.
          tabsBuilder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
          // If no app can open the parsed link, the startActivity call inside launchUrl throws,
          // and the catch below prints the message.
          tabsBuilder.build().launchUrl(this.activity, Uri.parse(clickValue));
        }
        else if (clickType.equalsIgnoreCase("deeplink"))
        {
          int actionCode;
          // Maps the deeplink name to an action code. The match is case-sensitive, unlike the
          // clickType check. Unknown names give -1, which no case below handles, so nothing runs.
          switch (clickValue)
          {
          case "gcm_force_appUpdate": 
            actionCode = 5;
            break;
          case "gcm_shareapp": 
            actionCode = 4;
            break;
          case "gcm_feedback": 
            actionCode = 3;
            break;
          case "gcm_rateapp": 
            actionCode = 1;
            break;
          case "gcm_removeads": 
            actionCode = 2;
            break;
          case "gcm_moreapp": 
            actionCode = 0;
            break;
          default: 
            actionCode = -1;
            break;
          }
          // Example: "gcm_feedback" gives 3, so sendFeedback runs; "GCM_FEEDBACK" gives -1, and no
          // case matches.
          switch (actionCode)
          {
          case 5: 
            Utils.forceAppUpdate(this.activity);
            break;
          case 4: 
            // shareApp and sendFeedback are instance methods, so a new Utils is created for each
            // call.
            new Utils().shareApp(this.activity);
            break;
          case 3: 
            new Utils().sendFeedback(this.activity);
            break;
          case 2: 
            AHandler.showRemoveAdsPrompt(this.activity, "Home_Mapper");
            break;
          case 1: 
            // The rate prompt is shown with true as its first argument and this activity as its
            // host.
            PromptHander.showRateAppPrompt(true, this.activity);
            break;
          case 0: 
            Utils.moreApps(this.activity);
            break;
          }
        }
      }
      catch (Exception exception)
      {
        StringBuilder errorBuilder = new StringBuilder();
        errorBuilder.append("AHandler.callingForMapper excep ");
        errorBuilder.append(exception.getMessage());
        System.out.println(errorBuilder.toString());
      }
    }
  }
}
