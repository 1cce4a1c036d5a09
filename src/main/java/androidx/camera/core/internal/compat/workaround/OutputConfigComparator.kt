/*
 * Orders values either by a fixed rank of session output configurations or by delegating to a
 * stored two-argument function, selected by kind.
 */
package androidx.camera.core.internal.compat.workaround

import android.media.MediaCodec
import androidx.camera.core.Preview
import androidx.camera.core.impl.SessionConfig

public class OutputConfigComparator(
    @JvmField public val target: Any?,
    @JvmField public val kind: Int,
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (this.kind) {
            0 -> {
                // Preview outputs sort first, MediaCodec outputs last, everything else in between.
                val config1 = o1 as SessionConfig.OutputConfig
                val config2 = o2 as SessionConfig.OutputConfig
                // Ranks compare by subtraction: a Preview output (0) against a MediaCodec output
                // (2) gives -2, so the Preview output sorts first, and two outputs of the same
                // rank return 0.
                val rank1 = if (config1.surface.containerClass == MediaCodec::class.java) 2 else
                    if (config1.surface.containerClass == Preview::class.java) 0 else 1
                val rank2 = if (config2.surface.containerClass == MediaCodec::class.java) 2 else
                    if (config2.surface.containerClass == Preview::class.java) 0 else 1
                return rank1 - rank2
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = this.target as (Any?, Any?) -> Number
                // The function's result is truncated to Int, so 0.7 becomes 0 and the two values
                // count as equal.
                return function(o1, o2).toInt()
            }
        }
    }
}
