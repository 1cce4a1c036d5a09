/*
 * One static helper logs text and value, joined, as a debug line; a null value prints as "null".
 */
package android.databinding.internal.org.antlr.v4.runtime;

import android.util.Log;

/**
 * A log line that the shrinker outlined from its callers.
 */
public final class TextLogHelper {
    private TextLogHelper() {
    }

    /** Logs text followed by value under tag. */
    public static void logValue(String text, String value, String tag) {
        Log.d(tag, text + value);
    }
}
