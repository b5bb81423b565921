/*
 * A callback that takes one object of any type and returns nothing.
 */
package codepro;

public interface ValueConsumer {
    void accept(Object obj);
}
