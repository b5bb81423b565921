/*
 * Accepts only the integers 0 through 3; INSTANCE is a shared, stateless checker.
 */
package codepro;

public final class KnownValuesChecker implements ValueChecker {

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
    public static final ValueChecker INSTANCE = new KnownValuesChecker();
}
