/*
 * Builds a new CombinedValue on every get() from two providers. The first provider's result must
 * be a FirstValue and the second provider must itself be a SecondValueProvider, or the casts throw
 * ClassCastException.
 */
package codepro;

public final class CompositeProvider implements Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;

    public CompositeProvider(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        FirstValue firstValue = (FirstValue) this.firstProvider.get();
        SecondValue secondValue = ((SecondValueProvider) this.secondProvider).provide();
        return new CombinedValue(firstValue, secondValue);
    }
}
