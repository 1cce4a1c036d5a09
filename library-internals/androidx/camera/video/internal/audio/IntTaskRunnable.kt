/*
 * Runs one of eight deferred actions chosen by kind, each applying the stored int value to target
 * after casting target to the type that kind expects. Kind 0 resizes a buffered audio stream's
 * buffer, and the others hand the value to a callback, listener or static helper. Kind 7 and any
 * value outside 0 to 6 use the last branch.
 */
package androidx.camera.video.internal.audio

import androidx.camera.core.Logger
import androidx.core.content.res.ResourcesCompat
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import engine.app.inapp.adaptor.BillingListAdapterTheme2
import engine.app.inapp.adaptor.BillingListAdaptertheme1

public class IntTaskRunnable(
    @JvmField public val value: Int,
    @JvmField public val kind: Int,
    @JvmField public val target: Any?,
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val stream = this.target as BufferedAudioStream
                val previous = stream.a
                // When the requested size equals the current one, nothing is written or logged.
                // Otherwise it is rounded down to whole frames (b: the stream's bytes per frame).
                if (previous != this.value) {
                    // Integer division truncates to whole frames. With value 1001 and b 4, the
                    // size becomes 250 * 4 = 1000. The check above compares the unrounded value,
                    // so a previous size of 1000 still gets rewritten and logged as 1000 to 1000.
                    stream.a = this.value / stream.b * stream.b
                    Logger.a(
                        "BufferedAudioStream",
                        android.databinding.internal.org.antlr.v4.runtime.TextLogHelper.s("Update buffer size from ", previous, " to ")
                            .append(stream.a).toString()
                    )
                }
            }
            1 ->
                (this.target as ResourcesCompat.FontCallback).onFontRetrievalFailed(
                    this.value
                )
            2 ->
                com.applovin.impl.adview.a_2.f(this.target as com.applovin.impl.adview.a_2, this.value)
            3 ->
                com.applovin.impl.sdk.f.b(this.target as com.applovin.impl.sdk.f.a_2, this.value)
            4 ->
                MaxAdPlacer.a(this.target as MaxAdPlacer, this.value)
            5 ->
                SideSheetBehavior.b(this.target as SideSheetBehavior<*>, this.value)
            6 ->
                (this.target as BillingListAdapterTheme2).listener.onItemSelected(this.value)
            else ->
                (this.target as BillingListAdaptertheme1).listener.onItemSelected(this.value)
        }
    }
}
