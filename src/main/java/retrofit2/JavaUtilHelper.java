/*
 * Static helpers that build StringJoiners for "one of" value lists and complete
 * CompletableFutures, each forwarding to the one java.util call it wraps.
 */
package retrofit2;

import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;

// Outlined helpers for StringJoiner and CompletableFuture calls.
public abstract class JavaUtilHelper {
    public static StringJoiner oneOfJoiner() {
        // Joined output reads like "(one of: a, b)"; with no values added it is just prefix and
        // suffix.
        return new StringJoiner(", ", "(one of: ", ")");
    }

    /**
     * StringJoiner.add turns a null value into the text "null".
     */
    public static void add(StringJoiner joiner, String value) {
        joiner.add(value);
    }

    /**
     * complete and completeExceptionally return false and leave the future unchanged if it has
     * already completed.
     */
    public static void complete(CompletableFuture future, Object value) {
        future.complete(value);
    }

    public static void completeExceptionally(CompletableFuture future, Throwable error) {
        future.completeExceptionally(error);
    }

    /**
     * Overload typed for HttpException; it completes the future the same way as the Throwable one.
     */
    public static void completeExceptionally(CompletableFuture future, HttpException error) {
        future.completeExceptionally(error);
    }

    /**
     * Joined output reads like " conversion category (one of: a, b)". Unlike oneOfJoiner, it
     * starts with a space.
     */
    public static StringJoiner conversionCategoryJoiner() {
        return new StringJoiner(", ", " conversion category (one of: ", ")");
    }

}
