package codepro;

/**
 * Passes the value fixed at construction to K on each call.
 */
public final class ValueApplier implements ValueConsumer {
    public final int value;

    public ValueApplier(int i) {
        this.value = i;
    }

    @Override
    public final void a(Object obj) {
        ((IntReceiver) obj).K(this.value);
    }
}
