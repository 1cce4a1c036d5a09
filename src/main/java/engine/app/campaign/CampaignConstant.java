package engine.app.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class CampaignConstant {

   public final Context context;

   public CampaignConstant(Context context) {
      this.context = context;
   }

   /**
    * The Activity argument supplies the package manager and starts the intent, while the toast
    * uses the context given to the constructor.
    */
   public final void openUrl(Activity context, String link) {
      PackageManager packageManager = context.getPackageManager();
      if (link != null && !link.equalsIgnoreCase("") && (link.contains("http://") || link.contains("https://"))) {
         Intent linkIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));

         if (linkIntent.resolveActivity(packageManager) != null) {
            context.startActivity(linkIntent);
         } else
            Toast.makeText(this.context, "Oops! No application found to handle this", Toast.LENGTH_SHORT).show();
      }
   }


   public interface OnCPDialogClick {
      void onDialogClick();
   }

}
