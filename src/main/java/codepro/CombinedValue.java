/*
 * Holds one FirstValue and one SecondValue together, set once at construction.
 */
package codepro;

public final class CombinedValue {
    public final FirstValue first;
    public final SecondValue second;

    public CombinedValue(FirstValue first, SecondValue second) {
        this.first = first;
        this.second = second;
    }
}
