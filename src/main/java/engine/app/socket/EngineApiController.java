/*
 * Builds the addresses for the engine's ad, app-status, referral, push and reporting calls, and
 * sends in-house banner requests through an EngineClient when the device has a Wi-Fi or mobile
 * connection. The controller registers itself as the client's Response, so each reply arrives here
 * and is handed unchanged to the listener given at construction. DataHubConstant.IS_LIVE, read
 * once in the constructor, picks between the two address sets. setAdPosition writes a placement
 * name into the client's adPosition field.
 */
package engine.app.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubConstant;

import java.lang.ref.WeakReference;

public class EngineApiController implements Response {

    /**
     * Request type passed to every sendRequest call made by this controller; replies are forwarded
     * with whatever reqType the client reports.
     */
    public final int requestType;
    /**
     * Held weakly so the controller does not keep a Context alive; get() is dereferenced when the
     * client is built and on each isOnline check.
     */
    public final WeakReference wrappedContext;
    public final Response responseListener;
    public final EngineClient engineClient;
    public final String adsResponseUrl;
    public final String checkAppStatusUrl;
    public final String gcmNotificationUrl;
    public final String gcmRequestUrl;
    public final String reffUrl;
    public final String inhouseUrl;
    public final String gcmV4Url;
    /**
     * These three are not final and are assigned only in the live branch; with IS_LIVE false they
     * stay null.
     */
    public String successInappUrl;
    public String experimentReportUrl;
    public String crossPromotionUrl;

    public EngineApiController(Context context, Response responseListener, int requestType) {
        this.wrappedContext = new WeakReference(context);
        this.responseListener = responseListener;
        this.requestType = requestType;
        // Passing this as the callback places the controller between the client and
        // responseListener.
        this.engineClient = new EngineClient((Context) this.wrappedContext.get(), this);
        // Each address ends in a query suffix: the base path plus "?engv=" plus 7 concatenates to
        // a string ending in ?engv=7.
        if (DataHubConstant.IS_LIVE) {
            this.adsResponseUrl = "https://engine-api.example/engine/adservicevfour/adsresponse" + "?engv=" + 7;
            this.checkAppStatusUrl = "https://engine-api.example/engine/adservicevfour/checkappstatus" + "?engv=" + 7;
            this.reffUrl = "https://engine-api.example/engine/gcm/requestreff" + "?engv=" + 7;
            this.inhouseUrl = "https://engine-api.example/engine/adservicevfour/inhousbanner" + "?engv=" + 7;
            this.successInappUrl = "https://engine-api.example/engine/inappreporting/successInapp" + "?engv=" + 7;
            this.experimentReportUrl = "https://engine-api.example/engine/experimentservice/report" + "?engv=" + 7;
            this.crossPromotionUrl = "https://engine-api.example/engine/crosspromotionapi/data" + "?engv=" + 7;
            this.gcmRequestUrl = "https://push-api.example/engine/gcm/requestgcm" + "?engv=" + 7;
            this.gcmNotificationUrl = "https://push-api.example/engine/gcm/requestnotification" + "?engv=" + 7;
            this.gcmV4Url = "https://push-api.example/engine/gcm/requestgcmv4" + "?engv=" + 7;



        }
        else {
            // Java requires every final URL field to be assigned on both branches, so each of the
            // seven appears here too; the three non-final ones are skipped.
            this.adsResponseUrl = "http://staging-api.example/test/adservice/adsresponse" + "?engv=" +7;
            this.checkAppStatusUrl = "http://staging-api.example/test/adservice/checkappstatus" + "?engv=" + 7;
            this.reffUrl = "http://staging-api.example/test/gcm/requestreff" + "?engv=" + 7;
            this.inhouseUrl = "http://staging-api.example/test/adservice/inhousbanner" + "?engv=" + 7;
            this.gcmV4Url = "https://engine-api.example/engine//gcm/requestgcmv4" + "?engv=" + 7;
            this.gcmRequestUrl = "http://staging-api.example/test/gcm/requestgcm" + "?engv=" + 7;
            this.gcmNotificationUrl = "http://staging-api.example/test/gcm/requestnotification" + "?engv=" + 7;
        }
    }

    @Override
    public final void onStringResponse(int reqType, String response) {
        // Pure pass-through: reqType and payload reach the original listener unchanged.
        this.responseListener.onStringResponse(reqType, response);
    }

    @Override
    public final void onObjectResponse(int reqType, Object response) {
        this.responseListener.onObjectResponse(reqType, response);
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile; no active
     * network, a null ConnectivityManager, or any other type such as Ethernet gives false.
     */
    public final boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) ((Context) this.wrappedContext.get()).getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }



    public final void sendInhouseRequest(DataRequest data) {
        // Logs the target address on every call, whether or not a request follows.
        System.out.println("here is the INHOUSE_URL " + this.inhouseUrl);
        // When offline nothing is sent and no callback fires, so the listener gets no reply for
        // this call.
        if (isOnline()) {
            this.engineClient.sendRequest(this.requestType, this.inhouseUrl, data);
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Top_Banner" is ignored; each accepted value is
     * stored as the same string, making the switch a whitelist of eleven placements.
     */
    public final void setAdPosition(String position) {
        // Only known ad placements are applied; anything else leaves the client unchanged.
        switch (position) {
            case "bottom_banner":
                this.engineClient.adPosition = "bottom_banner";
                break;
            case "native_large":
                this.engineClient.adPosition = "native_large";
                break;
            case "top_banner":
                this.engineClient.adPosition = "top_banner";
                break;
            case "native_medium":
                this.engineClient.adPosition = "native_medium";
                break;
            case "exit_full_ads":
                this.engineClient.adPosition = "exit_full_ads";
                break;
            case "launch_full_ads":
                this.engineClient.adPosition = "launch_full_ads";
                break;
            case "cp_start":
                this.engineClient.adPosition = "cp_start";
                break;
            case "banner_rectangle":
                this.engineClient.adPosition = "banner_rectangle";
                break;
            case "cp_exit":
                this.engineClient.adPosition = "cp_exit";
                break;
            case "banner_large":
                this.engineClient.adPosition = "banner_large";
                break;
            case "full_ads":
                this.engineClient.adPosition = "full_ads";
                break;
            default:
                break;
        }
    }


}
