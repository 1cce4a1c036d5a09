/*
 * Android view click listener in the campaign package, package-private.
 */
package engine.app.campaign;

import android.view.View;

class CampaignHandler$1 implements android.view.View.OnClickListener {

   @Override
   public final void onClick(View view) {
      throw null;
   }
}
