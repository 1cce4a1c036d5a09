/*
 * Logs one debug line per mediation adapter, giving its name, description and latency, once Mobile
 * Ads initialization completes. It is registered by the AdmobMediationNativeAdvanced constructor.
 */
package engine.app.serviceprovider;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

class MediationInitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
        // Keys are adapter class names and values are their AdapterStatus. Each status is looked
        // up by key inside the loop.
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            // The latency int is boxed to match the %d specifier. The label text is a fixed string
            // shared by all entries.
            Log.d("AdmobMediationNative", String.format(
                    "\"NewEngine getNewNative Mediation Banner adapter " +
                            "Adapter name: %s, Description: %s, Latency: %d",
                    new Object[]{adapterClass, statusMap.get(adapterClass).getDescription(),
                            Integer.valueOf(statusMap.get(adapterClass).getLatency())}));
        }
    }
}
