package retrofit2;

import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;

// Outlined helpers for StringJoiner and CompletableFuture calls.
public abstract class a_2 {
    public static StringJoiner c() {
        // Joined output reads like "(one of: a, b)"; with no values added it is just prefix and
        // suffix.
        StringJoiner stringJoiner = new java.util.StringJoiner(", ", "(one of: ", ")");
        return stringJoiner;
    }

    public static void d(java.util.StringJoiner $receiver, java.lang.String value) {
        $receiver.add(value);
    }

    /**
     * complete and completeExceptionally return false and leave the future unchanged if it has
     * already completed.
     */
    public static void e(java.util.concurrent.CompletableFuture $receiver, java.lang.Object value) {
        $receiver.complete(value);
    }

    public static void f(java.util.concurrent.CompletableFuture $receiver, java.lang.Throwable error) {
        $receiver.completeExceptionally(error);
    }

    /**
     * Overload typed for HttpException; it completes the future the same way as f.
     */
    public static void g(java.util.concurrent.CompletableFuture $receiver, retrofit2.HttpException error) {
        $receiver.completeExceptionally(error);
    }

    public static StringJoiner k() {
        StringJoiner stringJoiner = new java.util.StringJoiner(", ", " conversion category (one of: ", ")");
        return stringJoiner;
    }

}
