/*
 * Builds the exit dialog in onCreate from exit_ads_type2. AHandler's large native ad goes into
 * exit_ad, and the game, yes and no views each get an ExitAdClickListener with codes 0, 1 and 2.
 * The game view is hidden when no game link is set. A DialogDismissListener with code 1 is
 * attached before show, so any dismissal reaches it.
 */
package engine.app.exitapp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.pnd.adshandler.R;

import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities.DialogDismissListener;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

/**
 * The exit screen: a dialog over the app with an ad, the game link (when one is configured), Exit
 * and Cancel. Closing the dialog closes the screen.
 */
public class ExitAdsType2Activity extends AppCompatActivity {
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new Dialog(this, R.style.TransparentDialog);
        dialog.setContentView(R.layout.exit_ads_type2);
        ((LinearLayout) dialog.findViewById(R.id.exit_ad)).addView(AHandler.getInstance().getNativeLarge(this));
        View game = dialog.findViewById(R.id.exit_game);
        game.setOnClickListener(new ExitAdClickListener(this, 0));
        // The null test comes first, so isEmpty is never called on null.
        if (Slave.game_ads_responce_Link == null || Slave.game_ads_responce_Link.isEmpty()) {
            game.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.exit_yes).setOnClickListener(new ExitAdClickListener(this, 1));
        dialog.findViewById(R.id.exit_no).setOnClickListener(new ExitAdClickListener(this, 2));
        dialog.setOnDismissListener(new DialogDismissListener(this, 1));
        dialog.show();
    }
}
