/*
 * Runs one of several deferred actions chosen by kind, with target as the receiver and first and
 * second as its arguments, each cast to the type that kind expects. The casts are checked only in
 * run, so a kind paired with arguments of the wrong types fails there with ClassCastException
 * rather than at construction. Kind 1, negative kinds and kinds above 7 all take the final branch.
 */
package androidx.camera.core.processing

import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.room.QueryInterceptorDatabase
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import java.util.concurrent.Executor

public class TaskRunnable(
  @JvmField public val target: Any?,
  @JvmField public val kind: Int,
  @JvmField public val first: Any?,
  @JvmField public val second: Any?,
) : Runnable {
  override fun run() {
    when (this.kind) {
      0 -> {
        val processor = this.target as DefaultSurfaceProcessor
        val runnable = this.first as Runnable
        val otherRunnable = this.second as Runnable
        // Exactly one of the two runnables runs, chosen by the processor's l flag as read when
        // this task runs, not when it was created.
        if (processor.l) {
          runnable.run()
        } else {
          otherRunnable.run()
        }
      }
      2 ->
        (this.target as SurfaceProcessorNode).a(this.first as SurfaceEdge, this.second as Map.Entry<*, *>)
      3 -> {
        val source = this.target as AudioSource
        val executor = this.first as Executor
        val callback = this.second as AudioSource.AudioSourceCallback
        // Ordinals 1 and 2 throw, while any ordinal above 2 returns without storing the callback
        // or raising an error.
        val ordinal = source.a.ordinal
        // The callback may only be set while the source is in its initial state.
        if (ordinal != 0) {
          if (ordinal == 1 || ordinal == 2) {
            throw AssertionError("The audio recording callback must be registered before the audio source is started.")
          }
        } else {
          source.d = executor
          source.e = callback
        }
      }
      4 -> {
        this.target as BufferedAudioStream
        // This path always fails.
        throw NullPointerException()
      }
      5 ->
        (this.target as QueryInterceptorDatabase).d.a()
      6 ->
        com.applovin.impl.adview.a_2.m(this.target as com.applovin.impl.adview.a_2, this.first as String, this.second as String)
      7 ->
        com.applovin.impl.sdk.network.b_2.e(
          this.target as com.applovin.impl.sdk.network.b_2,
          this.first as com.applovin.impl.sdk.network.d,
          this.second as AppLovinPostbackListener
        )
      else -> {
        // The type arguments of BiConsumer cannot be checked at run time, so only the raw type is
        // verified here.
        @Suppress("UNCHECKED_CAST")
        ConfigGetParameterHandler.a(
          this.target as BiConsumer<String, ConfigContainer>,
          this.first as String,
          this.second as ConfigContainer
        )
      }
    }
  }
}
