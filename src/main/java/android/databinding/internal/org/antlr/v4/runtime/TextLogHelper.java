package android.databinding.internal.org.antlr.v4.runtime;

import android.util.Log;

/**
 * A log line that the shrinker outlined from its callers.
 */
public final class a_2 {
    private a_2() {
    }

    /** Logs text followed by value under tag. */
    public static void A(String text, String value, String tag) {
        Log.d(tag, text + value);
    }
}
