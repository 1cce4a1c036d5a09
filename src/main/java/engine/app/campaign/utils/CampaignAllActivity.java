/*
 * Campaign screen with a toolbar whose Up button finishes it. onCreate installs the toolbar and
 * stores this activity, a CampaignConstant built on it and the shared CampaignHandler in fields.
 * It then fills the title, subtitle and icon from the intent extras. onDestroy calls destroyAds on
 * the shared AHandler before tearing down.
 */
package engine.app.campaign.utils;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.pnd.adshandler.R;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignConstant;
import engine.app.campaign.CampaignHandler;

public class CampaignAllActivity extends AppCompatActivity {
    public CampaignConstant campaignConstant;
    public CampaignHandler campaignHandler;
    public CampaignAllActivity activity;

    public TextView tv_subTitle;
    public TextView tv_title;
    public ImageView iv_icon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_all_activity);
        Toolbar toolbar = this.findViewById(R.id.campaignToolbar);
        this.setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above; without setSupportActionBar
        // first, these calls would have no action bar to act on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AHandler.getInstance();
        activity = CampaignAllActivity.this;
        // Built on this activity, so toasts from openUrl use this activity's context.
        campaignConstant = new CampaignConstant(CampaignAllActivity.this);
        LayoutInflater.from(this);
        LinearLayout container = findViewById(R.id.campaignContainer);
        synchronized (CampaignHandler.class) {
        }
        campaignHandler = CampaignHandler.instance;

        Intent mainIntent = getIntent();


        if (mainIntent != null && mainIntent.getExtras() != null) {
            Bundle bundle = mainIntent.getExtras();
            // Unlike AdPromptActivity, no default is given, so a missing key yields null and
            // setText shows empty text instead of hiding the view.
            String title = bundle.getString("_header");
            String footer = bundle.getString("_footer");
            boolean isIcon = bundle.getBoolean("_is_icon");

            // These view fields are assigned only when extras exist; without extras they stay null
            // for the activity's life.
            tv_subTitle = findViewById(R.id.tv_subTitle);
            tv_title = findViewById(R.id.tv_title);

            iv_icon = findViewById(R.id.iv_icon);

            tv_title.setText(title);
            tv_subTitle.setText(footer);

            // INVISIBLE keeps the icon's layout space, so the title and subtitle keep their
            // positions either way.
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

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.finish();
                break;
        }
        // Every item, including Home after finish is requested, still goes to the superclass so
        // its default handling runs.
        return super.onOptionsItemSelected(item);
    }
}
