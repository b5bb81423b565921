/*
 * Marker interface with no methods; it only names a type.
 */
package codepro;

public interface ViewContext {
}
