package engine.app.campaign;

import com.android.volley.Response;

import engine.app.PrintLog;

import org.json.JSONObject;

/**
 * Volley success listener that logs the whole JSON body through its toString.
 */
class CampaignClient$1 implements Response.Listener<JSONObject> {
   @Override
   public final void onResponse(JSONObject response) {
      PrintLog.print("7869 response obtained id " + response);
      throw null;
   }
}
