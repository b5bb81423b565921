package codepro;

import android.view.MenuItem;

/**
 * Hands an expand listener on to a menu item's action-expand listener.
 */
public final class ActionExpandHelper {

    /**
     * Replaces whatever action-expand listener the item had with the given one.
     */
    public static void setListener(MenuItem item, ExpandListener listener) {
        item.setOnActionExpandListener(listener);
    }

    /**
     * One type serves both this helper and the platform listener it stands for.
     */
    public interface ExpandListener extends MenuItem.OnActionExpandListener {
    }
}
