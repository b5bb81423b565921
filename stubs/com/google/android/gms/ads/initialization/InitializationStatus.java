// Stand-in for the ads SDK's initialisation status: no adapter reports anything.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
