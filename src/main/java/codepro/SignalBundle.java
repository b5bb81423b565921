/*
 * Wraps the Bundle of collected signals; the test expects an empty one.
 */
package codepro;

import android.os.Bundle;

public final class SignalBundle {
    public final Bundle bundle;

    public SignalBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
