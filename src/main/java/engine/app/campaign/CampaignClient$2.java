package engine.app.campaign;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import engine.app.PrintLog;

/**
 * Volley error listener that logs the error through its toString.
 */
class CampaignClient$2 implements Response.ErrorListener {
   @Override
   public final void onErrorResponse(VolleyError error) {
      PrintLog.print("response is here "+error);
      throw null;
   }
}
