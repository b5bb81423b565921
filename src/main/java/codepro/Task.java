package codepro;

/**
 * An asynchronous result as the completion listeners see it.
 */
public interface Task<TResult> {
    /** Whether the task succeeded. */
    boolean isSuccessful();

    /** Whether the task was cancelled. */
    boolean isCanceled();

    /**
     * CompletionListenerDispatcher reports it only for a task that neither succeeded nor was
     * cancelled.
     */
    Exception getException();
}
