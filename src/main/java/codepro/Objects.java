/*
 * Compares two references for equality, treating two nulls as equal.
 */
package codepro;

public final class Objects {

    public static boolean equalsNullSafe(Object x, Object y) {
        return x == y || (x != null && x.equals(y));
    }
}
