package engine.app.campaign.utils;

import android.view.View;

class CampaignAllActivity$1 implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		throw null;
	}
}
