/*
 * A single get() returning an Object; nothing fixes whether results are new or shared.
 */
package codepro;

public interface Factory {
    Object get();
}
