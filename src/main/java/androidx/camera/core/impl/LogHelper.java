/*
 * Two static debug-log helpers: one appends to a caller's StringBuilder and logs the whole
 * message, the other joins text with an int. The builder is mutated, so it still holds the
 * appended text afterwards.
 */
package androidx.camera.core.impl;

import android.util.Log;

/**
 * The log lines that the shrinker outlined from their callers: it ends a message and logs it.
 */
public final class LogHelper {
    private LogHelper() {
    }

    /** Appends msg to the message begun in builder and logs it under tag. */
    public static void appendAndLog(StringBuilder builder, String msg, String tag) {
        builder.append(msg);
        Log.d(tag, builder.toString());
    }

    /** Logs text followed by value under tag. */
    public static void logValue(String text, int value, String tag) {
        Log.d(tag, text + value);
    }
}
