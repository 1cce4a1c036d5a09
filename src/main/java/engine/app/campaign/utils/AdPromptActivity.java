/*
 * Shows an ad prompt screen. onCreate inflates the layout and appends a banner from the shared
 * AHandler to the bottom layout. It then reads a header, a footer and an icon flag from the
 * launching intent's extras to fill or hide the views. onDestroy calls destroyAds on that same
 * shared handler before the activity finishes tearing down. When the intent carries no extras, the
 * views keep whatever the layout defines.
 */
package engine.app.campaign.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.pnd.adshandler.R;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;

public class AdPromptActivity extends AppCompatActivity {
    public AHandler adHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adprompt);

        synchronized (CampaignHandler.class) {
        }

        adHandler = AHandler.getInstance();

        LinearLayout layout = findViewById(R.id.layoutBottom);
        layout.addView(adHandler.getBannerView(this, "AdPromptActivity"));

        Intent mainIntent = getIntent();

        if (mainIntent != null && mainIntent.getExtras() != null) {
            Bundle bundle = mainIntent.getExtras();
            // Empty-string defaults mean a missing key takes the hiding branch below instead of
            // passing null to the equality checks.
            String title = bundle.getString("_header", "");
            String footer = bundle.getString("_footer", "");
            boolean isIcon = bundle.getBoolean("_is_icon");

            TextView tv_subTitle = findViewById(R.id.tv_subTitle);
            TextView tv_title = findViewById(R.id.tv_title);
            ImageView iv_icon = findViewById(R.id.iv_icon);

            // A missing or empty header, or "na" in any case, hides the title entirely.
            if (title.equalsIgnoreCase("") || title.equalsIgnoreCase("na")) {
                tv_title.setVisibility(View.GONE);
            } else
                tv_title.setText(title);

            // The footer follows the title's rule: empty or "na" in any letter case hides the
            // subtitle with GONE, removing its space.
            if (footer.equalsIgnoreCase("") || footer.equalsIgnoreCase("na")) {
                tv_subTitle.setVisibility(View.GONE);
            } else
                tv_subTitle.setText(footer);

            // INVISIBLE, unlike GONE above, keeps the icon's space in the layout, so the text does
            // not shift when the icon is hidden.
            if (isIcon)
                iv_icon.setVisibility(View.VISIBLE);
            else
                iv_icon.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public final void onDestroy() {
        AHandler.getInstance().destroyAds();
        super.onDestroy();
    }


}
