/*
 * Keeps one Facebook interstitial per activity and the intent to open once the ad is dealt with.
 * loadInterstitial builds and wires the ad only the first time and requests a new ad on every
 * call. launchRemote and launchSavedRemote store the next intent, then either show the ad or start
 * the intent at once. The listener reads nextIntent and launchOnFailure when it fires, so both
 * always refer to the latest launch. loadInterstitial must run before any launch or destroy,
 * because both use the interstitial.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Wraps a Facebook interstitial and banner, as MopubAds does a MoPub one. The activity set by
 * launchRemote or launchSavedRemote is started after the ad is dismissed or fails, or right away
 * when no ad is loaded.
 */
public class FaceBookAds {
    private Activity activity;
    private Intent nextIntent;
    private InterstitialAd interstitial;
    /**
     * Tells an ad error whether to start nextIntent: set from itemClicked on each launch, and
     * cleared when the intent was started without the ad.
     */
    private Boolean launchOnFailure = false;
    private AdView bannerView;

    FaceBookAds(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        loadInterstitial();
    }

    public void loadInterstitial() {
        // The listener is attached once; later calls only ask the same object for a new ad.
        if (interstitial == null) {
            interstitial = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));
            interstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Only launch calls show(), and it sets nextIntent first, so the intent here
                    // is the one stored by the latest launch.
                    activity.startActivity(nextIntent);
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // A failed preload, before any launch, opens nothing.
                    if (launchOnFailure) {
                        activity.startActivity(nextIntent);
                    }
                }
            });
        }
        interstitial.loadAd();
    }

    /**
     * Adds the banner at the end of the given layout.
     */
    public void loadBanner(View adContainer) {
        // Each call makes a new banner; destroy only reaches the one made last.
        bannerView = new AdView(activity, activity.getString(R.string.facebook_banner_id));
        ((ViewGroup) adContainer).addView(bannerView);
        bannerView.loadAd();
    }

    public void launchRemote(Class activityClicked, Boolean itemClicked, String brand, String device) {
        Intent intent = new Intent(activity, activityClicked);
        intent.putExtra("STRING_I_NEED", brand);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
        launch(intent, itemClicked);
    }

    public void launchSavedRemote(Class activityClicked, Boolean itemClicked, String position) {
        // A saved remote sends only its list position, as text, under STRING_I_NEED.
        launch(new Intent(activity, activityClicked).putExtra("STRING_I_NEED", position), itemClicked);
    }

    private void launch(Intent intent, Boolean itemClicked) {
        // Example: a tap with an ad ready sets this to true and shows the ad; if the ad then
        // errors, the listener opens nextIntent.
        launchOnFailure = itemClicked;
        nextIntent = intent;
        if (interstitial.isAdLoaded()) {
            interstitial.show();
        } else {
            // Started here, so a failure of the load still under way must not start it again.
            launchOnFailure = false;
            activity.startActivity(nextIntent);
        }
    }

    public void destroy() {
        interstitial.destroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
