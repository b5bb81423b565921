package codepro;

/**
 * An asynchronous result as the completion listeners see it.
 */
public interface Task<TResult> {
    /** Whether the task succeeded. */
    boolean n();

    /** Whether the task was cancelled. */
    boolean l();

    Exception getException();
}
