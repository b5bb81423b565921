/*
 * Declares an empty final class with no fields or methods.
 */
package codepro;

public final class Placeholder {
}
