/*
 * Requests one in-house ad through EngineApiController and builds its view when the answer
 * arrives. loadNativeSmallAd stores the activity and listener in fields that the response
 * callbacks then use, so one instance serves one request at a time, and a second load before the
 * answer sends the result to the newer caller. The parsed redirect fields stay on the instance,
 * and handleRedirect turns them into an Intent when the view is tapped.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pnd.adshandler.R;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import engine.app.PrintLog;
import engine.app.enginev4.AdsEnum;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.AppAdsListener;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubConstant;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

/**
 * The engine's own ads, served by its in-house banner endpoint as
 * {"title", "src" (image URL), "redirect_type", "redirect_value", "click_url"}: an image and a line
 * of text that lead to a web page or to an app's store page.
 */
public class InHouseAds implements Response {
    /**
     * The request code given to the controller; neither callback checks reqType.
     */
    private static final int INHOUSE_REQUEST = 1;

    public String redirectType;
    public String redirectValue;
    public String clickUrl;

    private Activity activity;
    private AppAdsListener listener;

    public void loadNativeSmallAd(Activity activity, AppAdsListener listener) {
        // Stored before the request, because the answer comes back through onStringResponse or
        // onObjectResponse on this same object.
        this.activity = activity;
        this.listener = listener;
        EngineApiController controller = new EngineApiController(activity, this, INHOUSE_REQUEST);
        // offline, the controller sends nothing and would never answer
        if (!controller.isOnline()) {
            listener.onAdFailed(AdsEnum.ADS_INHOUSE, "No network");
            return;
        }
        controller.setAdPosition("native_medium");
        DataRequest request = new DataRequest();
        request.app_id = DataHubConstant.APP_ID;
        // Only app_id and unique_id are filled; the other DataRequest fields stay null.
        request.unique_id = new GCMPreferences(activity).getUniqueId();
        controller.sendInhouseRequest(request);
    }

    @Override
    public void onStringResponse(int reqType, String response) {
        try {
            JSONObject ad = new JSONObject(response);
            // optString returns "" for a missing key, so absent redirect fields do not throw.
            redirectType = ad.optString("redirect_type");
            redirectValue = ad.optString("redirect_value");
            clickUrl = ad.optString("click_url");
            View adView = activity.getLayoutInflater().inflate(R.layout.ad_inhouse_grid_layout, null, false);
            ((TextView) adView.findViewById(R.id.inhouse_text)).setText(ad.optString("title"));
            // getString, unlike optString, throws when src is missing, which leads to the failure
            // branch instead of a view without an image.
            Picasso.get().load(ad.getString("src")).into((ImageView) adView.findViewById(R.id.inhouse_img));
            // The click reads the fields at tap time, so a later response on this instance changes
            // where an earlier view leads.
            adView.setOnClickListener(view -> handleRedirect(activity, redirectType, redirectValue));
            listener.onAdLoaded(adView);
        } catch (JSONException e) {
            listener.onAdFailed(AdsEnum.ADS_INHOUSE, e.getMessage());
        }
    }

    @Override
    public void onObjectResponse(int reqType, Object response) {
        // Any non-string response counts as a failure, with the response's text as the message.
        listener.onAdFailed(AdsEnum.ADS_INHOUSE, String.valueOf(response));
    }

    /** Opens what an in-house ad leads to: a "url" in the browser, anything else as an app's store page. */
    public static void handleRedirect(Context context, String type, String value) {
        Uri target = "url".equalsIgnoreCase(type) ? Uri.parse(value) : Uri.parse("market://details?id=" + value);
        try {
            // NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // When no installed app can open the target, the tap is only logged.
            PrintLog.print("InHouseAds.handleRedirect nothing opens " + target);
        }
    }
}
