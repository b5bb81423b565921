package codepro;

/**
 * Passes the value fixed at construction to receive on each call.
 */
public final class ValueApplier implements ValueConsumer {
    public final int value;

    public ValueApplier(int value) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        ((IntReceiver) obj).receive(this.value);
    }
}
