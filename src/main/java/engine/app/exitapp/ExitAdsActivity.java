package engine.app.exitapp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The engine's first exit screen style. This app uses ExitAdsType2Activity, so nothing opens this
 * one; its rate-us prompt's dismissals are still counted apart (ClickRouter case 12).
 */
public class ExitAdsActivity extends AppCompatActivity {
}
