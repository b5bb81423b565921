/*
 * A source of signals, giving its type number and a future of them.
 */
package codepro;

public interface SignalProvider {
    int getSignalType();

    SignalFuture getSignals();
}
