/*
 * A callback that takes one int value through receive().
 */
package codepro;

public interface IntReceiver {
    void receive(int value);
}
