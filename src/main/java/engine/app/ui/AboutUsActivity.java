/*
 * Builds the About us screen. The title view is filled from a format string with the app name and
 * the version RestUtils reports, and then the layout's root view is handed to
 * Utils.setUpTncLayout.
 */
package engine.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.pnd.adshandler.R;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.serviceprovider.Utils;

/**
 * The About us page: the app's name and version, and its terms and privacy links.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        TextView appName = findViewById(R.id.tv_about_app);
        appName.setText(getString(R.string.engine_about_app, getString(R.string.app_name), RestUtils.getVersion(this)));
        Utils.setUpTncLayout(this, appName.getRootView(), true);
    }
}
