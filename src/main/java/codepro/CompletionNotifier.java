package codepro;

/**
 * Runs on the dispatcher's executor and hands a failed task's exception to the listener, unless the
 * listener was cleared in the meantime.
 */
public final class CompletionNotifier implements Runnable {
    public final CompletionListenerDispatcher<?> dispatcher;
    public final Task<?> task;

    public CompletionNotifier(CompletionListenerDispatcher<?> dispatcher, Task<?> task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        // Holding the dispatcher's lock means the listener cannot be cleared between the read and
        // the call.
        synchronized (CompletionListenerDispatcher.getLock(dispatcher)) {
            TaskListener listener = CompletionListenerDispatcher.getListener(dispatcher);
            if (listener != null) {
                // The listener runs while that lock is held.
                listener.onFailure(task.getException());
            }
        }
    }
}
