/*
 * Supplies signals of type 49 as an asynchronous SignalBundle. getSignals starts from an already
 * completed future that holds an empty Bundle. It bounds that future by the SIGNAL_TIMEOUT_MS
 * value from ConfigManager, using the stored scheduler. It then maps the result into a
 * SignalBundle on Concurrency.EXECUTOR.
 */
package codepro;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalCollector implements SignalProvider {
    public final SignalRepository repository;
    public final ScheduledExecutorService scheduler;
    public final Context appContext;

    public SignalCollector(SignalRepository repository, ScheduledExecutorService scheduler, Context appContext, byte[] ignored) {
        this.repository = repository;
        this.scheduler = scheduler;
        this.appContext = appContext;
    }

    @Override
    public int getSignalType() {
        return 49;
    }

    @Override
    public SignalFuture getSignals() {
        // The config value is cast to Long, so the flag must hold a Long count of milliseconds.
        SignalFuture rawSignalsFuture = FutureUtils.immediateFuture(new Bundle());

        // Apply timeout to the signal collection
        final SignalFuture signalFuture = FutureUtils.withTimeout(
                rawSignalsFuture,
                (Long) ConfigManager.getInstance().getValue(Flags.SIGNAL_TIMEOUT_MS),
                TimeUnit.MILLISECONDS,
                scheduler
        );

        // Wrap in SignalBundle and return
        return FutureUtils.transform(
                signalFuture,
                (FutureFunction<Bundle, SignalBundle>) SignalBundle::new,
                Concurrency.EXECUTOR
        );
    }
}
