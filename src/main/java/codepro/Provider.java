/*
 * A single get() returning an Object, with nothing said of its lifetime.
 */
package codepro;

public interface Provider {
    Object get();
}
