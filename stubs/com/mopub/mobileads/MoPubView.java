// Stand-in for the MoPub ad SDK (an ad service, not rebuilt here): a banner view that never fills.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing, while the SDK's MoPubView fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
