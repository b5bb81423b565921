/*
 * An empty interface with no methods; CombinedValue holds one of these.
 */
package codepro;

public interface FirstValue {
}
