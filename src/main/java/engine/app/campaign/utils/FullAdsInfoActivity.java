/*
 * Info screen showing header and footer strings from the launching intent. The complete button
 * closes it by calling finish.
 */
package engine.app.campaign.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.pnd.adshandler.R;

public class FullAdsInfoActivity extends Activity {

	public TextView headerText;
	public TextView footerText;

	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.adinfocampaign);
		headerText = findViewById(R.id.tv1);
		footerText = findViewById(R.id.tv2);
		Intent i = getIntent();
		// A missing extra yields null, which TextView shows as empty text.
		String _header = i.getStringExtra("_header");
		String _footer = i.getStringExtra("_footer");
		headerText.setText(_header);
		footerText.setText(_footer);
		
		final View completeButton = findViewById(R.id.complete);
		completeButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				finish();
			}
		});
		
	}

}
