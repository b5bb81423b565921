/*
 * A ListenableFuture that forwards every call to its delegate, so the type names signal results
 * without changing how the future behaves.
 */
package codepro;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future of collected signals.
 */
public final class SignalFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    public SignalFuture(ListenableFuture<V> delegate) {
        super(delegate);
    }
}
