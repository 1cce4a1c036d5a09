/*
 * Builds report requests about in-app purchases and premium-page experiments and sends them
 * through an EngineApiController, while also serving as that controller's Response callback. Both
 * public methods start from newRequest, which fills app id, unique id, app version, country,
 * product and status; the experiment report then adds page, experiment type, banner, experiment id
 * and media fields. Each call creates a new controller tagged with its request type, and the same
 * number is passed to sendRequest, so the callback logs can tell the two reports apart. Both
 * callbacks only log; nothing is retried or stored.
 */
package engine.app.adshandler;

import android.content.Context;

import engine.app.PrintLog;
import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

/**
 * Reports the premium pages' purchases and experiments to the engine's servers.
 */
public class EngineHandler implements Response {
    /**
     * Request-type tags that go both to the controller and to sendRequest, and come back as
     * reqType in the callbacks.
     */
    private static final int INAPP_PURCHASE_REPORT = 1;
    private static final int INAPP_EXPERIMENT_REPORT = 2;

    private final Context context;

    public EngineHandler(Context context) {
        this.context = context;
    }

    /** One step of a purchase: status is "Attempt", "Success", "UserCancel" or "Failed". */
    public void sendInAppPurchaseReport(String productId, String status) {
        DataRequest request = newRequest(productId, status);
        // The controller receives this handler as its Response, which is how replies can reach the
        // two callbacks below.
        EngineApiController controller = new EngineApiController(context, this, INAPP_PURCHASE_REPORT);
        controller.engineClient.sendRequest(INAPP_PURCHASE_REPORT, controller.successInappUrl, request);
    }

    /** One step of a purchase made on a premium page that runs an experiment. */
    public void sendInAppExperimentReport(String productId, String pageId, String experimentType, String bannerId,
                                          String experimentId, String status, String mediaUrl) {
        DataRequest request = newRequest(productId, status);
        request.page_id = pageId;
        request.exp_type = experimentType;
        request.banner_id = bannerId;
        request.exp_id = experimentId;
        request.media_url = mediaUrl;
        EngineApiController controller = new EngineApiController(context, this, INAPP_EXPERIMENT_REPORT);
        controller.engineClient.sendRequest(INAPP_EXPERIMENT_REPORT, controller.experimentReportUrl, request);
    }

    /**
     * Fills only the fields the two reports share; callers set their own fields afterwards. The
     * unique id is read from a new GCMPreferences on every call.
     */
    private DataRequest newRequest(String productId, String status) {
        DataRequest request = new DataRequest();
        request.app_id = DataHubConstant.APP_ID;
        request.unique_id = new GCMPreferences(context).getUniqueId();
        request.version = RestUtils.getVersion(context);
        request.country = RestUtils.getCountryCode(context);
        request.product_id = productId;
        request.status = status;
        return request;
    }

    @Override
    public void onStringResponse(int reqType, String response) {
        PrintLog.print("EngineHandler report " + reqType + " answered " + response);
    }

    @Override
    public void onObjectResponse(int reqType, Object response) {
        PrintLog.print("EngineHandler report " + reqType + " failed " + response);
    }
}
