/*
 * Forwards failed task completions to a listener on a given executor. Successful and cancelled
 * tasks are dropped. Otherwise the listener is checked under the lock and, if it is still set, a
 * CompletionNotifier carrying this dispatcher and the task is posted to the executor.
 */
package codepro;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CompletionListenerDispatcher<TResult>
    implements TaskCompletionListener<TResult> {

    public final Object lock = new Object();
    public final Executor executor;

    @Nullable
    @GuardedBy("lock")
    public TaskListener listener;

    public CompletionListenerDispatcher(Executor executor, TaskListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static TaskListener getListener(CompletionListenerDispatcher<?> dispatcher) {
        return dispatcher.listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        // The lock is held only for the null check; the executor call happens after the lock is
        // released.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompletionNotifier(this, task));
    }

    public static Object getLock(CompletionListenerDispatcher<?> dispatcher) {
        return dispatcher.lock;
    }
}
