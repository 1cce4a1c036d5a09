/*
 * Plain LinearLayout that holds a loaded rectangle banner view so it can be shown later.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class BannerRactangleCaching extends LinearLayout {
    public BannerRactangleCaching(Activity context) {
        super(context);
        LayoutInflater.from(context);
    }
}
