// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a banner view that
// never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId) {
        super(context);
    }

    /**
     * Requests nothing, while the SDK's AdView fetches a banner.
     */
    @Override
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
