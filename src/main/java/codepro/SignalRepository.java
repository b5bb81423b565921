/*
 * Empty marker interface; it declares no methods or constants.
 */
package codepro;

public interface SignalRepository {
}
