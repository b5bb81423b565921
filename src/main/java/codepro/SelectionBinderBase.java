package codepro;

import android.view.View;

import java.util.Set;

/**
 * Binds a selection to a view; subclasses say what a set of items selects.
 */
public abstract class SelectionBinderBase {
    public final View view;
    public final Bridge bridge;
    public final ProviderFactory providerFactory;
    public final HostHolder hostHolder;

    public SelectionBinderBase(View view, Bridge bridge, ProviderFactory providerFactory, HostHolder hostHolder) {
        this.view = view;
        this.bridge = bridge;
        this.providerFactory = providerFactory;
        this.hostHolder = hostHolder;
    }

    /**
     * Nothing here checks the fields for null; the test builds a subclass with every one null.
     */
    public abstract SelectionResult select(Set set);
}
