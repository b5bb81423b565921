package codepro;

/**
 * Called with the failure of a task.
 */
public interface TaskListener {
    /**
     * Receives only failures, never a success or a cancellation.
     */
    void onFailure(Exception exception);
}
