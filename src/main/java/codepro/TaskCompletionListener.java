package codepro;

public interface TaskCompletionListener<TResult> {
    /**
     * CompletionListenerDispatcher implements this and posts failures for later delivery.
     */
    void onComplete(Task<TResult> task);
}
