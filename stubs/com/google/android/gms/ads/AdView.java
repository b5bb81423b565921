// Stand-in for the ads SDK's banner view (no registry here serves the SDK): it stays an empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: the stand-in serves none, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
