// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): never has an ad
// loaded; each load reports NO_FILL to the listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports NO_FILL synchronously, while the SDK calls back after a network load.
     */
    @Override
    public void loadAd() {
        listener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
