/*
 * Runs the same flow as FaceBookAds for AdMob, without a banner. loadAd creates and wires the
 * interstitial once and requests an ad on every call. launchRemote stores an intent with the brand
 * and device extras, then shows the ad if one is ready or starts the intent at once. loadAd must
 * run before launchRemote, which reads the interstitial.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Intent;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps an AdMob interstitial, as MopubAds does a MoPub one. The activity set by launchRemote is
 * started after the ad is closed or fails, or right away when no ad is loaded.
 */
public class GoogleAdMob {
    private Activity activity;
    private Intent nextIntent;
    private InterstitialAd interstitial;
    /**
     * Set from itemClicked on each launch and read by onAdFailedToLoad, so only a launch waiting
     * on the ad opens nextIntent.
     */
    private Boolean launchOnFailure = false;

    GoogleAdMob(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        if (interstitial == null) {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Only launchRemote calls show(), after setting nextIntent, so this opens the
                    // intent of the latest launch.
                    activity.startActivity(nextIntent);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed preload, before any launch, opens nothing.
                    if (launchOnFailure) {
                        activity.startActivity(nextIntent);
                    }
                }
            });
        }
        // A fresh request goes to the same interstitial on every call, not only the first.
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void launchRemote(Class activityClicked, Boolean itemClicked, String brand, String device) {
        launchOnFailure = itemClicked;
        nextIntent = new Intent(activity, activityClicked);
        nextIntent.putExtra("STRING_I_NEED", brand);
        nextIntent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            // Started here, so a failure of the load still under way must not start it again.
            launchOnFailure = false;
            activity.startActivity(nextIntent);
        }
    }
}
