/*
 * Adapts Guava Futures helpers so that each result comes back as a SignalFuture: a value already
 * complete, a deadline, or a mapped result.
 */
package codepro;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class FutureUtils {

    public static <V> SignalFuture<V> immediateFuture(V value) {
        return new SignalFuture<>(Futures.immediateFuture(value));
    }

    /** Fails with a TimeoutException when the future has not completed in time. */
    public static <V> SignalFuture<V> withTimeout(SignalFuture<V> future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        // The scheduler fires the deadline; Guava then cancels the input future.
        return new SignalFuture<>(Futures.withTimeout(future, time, unit, scheduler));
    }

    public static <F, T> SignalFuture<T> transform(SignalFuture<F> future, FutureFunction<F, T> function, Executor executor) {
        // The function runs on the executor once the input succeeds; a failure of the input passes
        // through without calling it.
        return new SignalFuture<>(Futures.transform(future, function, executor));
    }
}
