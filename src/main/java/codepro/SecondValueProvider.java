/*
 * A Provider that also hands out a SecondValue through provide().
 */
package codepro;

public interface SecondValueProvider extends Provider {
    SecondValue provide();
}
