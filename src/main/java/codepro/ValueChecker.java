/*
 * Decides whether one int value is acceptable; returns true when it is.
 */
package codepro;

public interface ValueChecker {
    boolean isValid(int value);
}
