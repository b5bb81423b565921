/*
 * Marker type with no methods; the test pairs one with a FirstValue.
 */
package codepro;

public interface SecondValue {
}
