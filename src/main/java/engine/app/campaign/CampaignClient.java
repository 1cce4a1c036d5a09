/*
 * Volley callbacks for a JSON request. ResponseListener receives the parsed JSONObject and
 * ResponseErrorListener receives the VolleyError. Each writes what it received to PrintLog through
 * string concatenation, so a null argument logs as the text "null".
 */
package engine.app.campaign;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import engine.app.PrintLog;

import org.json.JSONObject;

public class CampaignClient {

   static class ResponseListener implements Response.Listener<JSONObject> {
      @Override
      public final void onResponse(JSONObject response) {
         PrintLog.print("7869 response obtained id " + response);
         throw null;
      }
   }

   static class ResponseErrorListener implements Response.ErrorListener {
      @Override
      public final void onErrorResponse(VolleyError error) {
         PrintLog.print("response is here "+error);
         throw null;
      }
   }
}
