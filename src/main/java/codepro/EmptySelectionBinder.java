/*
 * SelectionBinderBase variant whose select always yields an empty result; the constructor passes
 * null as the superclass's second argument.
 */
package codepro;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class EmptySelectionBinder extends SelectionBinderBase {
    public EmptySelectionBinder(ViewContext viewContext, View view, Bridge bridge, ProviderFactory providerFactory, HostHolder hostHolder) {
        super(view, null, providerFactory, hostHolder);
    }

    @Override
    public final SelectionResult select(Set set) {
        // The requested set is ignored whatever it holds.
        return new SelectionResult(Collections.emptySet());
    }
}
