/*
 * Immutable wrapper for the set that a selection binder's select returns.
 */
package codepro;

import java.util.Set;

public final class SelectionResult {
    public final Set selection;

    public SelectionResult(Set selection) {
        this.selection = selection;
    }
}
