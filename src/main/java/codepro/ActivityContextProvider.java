/*
 * Declares a source that hands out both the current Context and the current Activity.
 */
package codepro;

import android.app.Activity;
import android.content.Context;

public interface ActivityContextProvider {
    Context getContext();
    Activity getActivity();
}
