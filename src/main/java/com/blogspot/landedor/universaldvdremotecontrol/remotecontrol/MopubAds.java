/*
 * Wraps a MoPub interstitial and banner and opens a remote screen after the interstitial.
 * loadInterstitial must run before launchRemote, which reads the interstitial, and loadBanner must
 * run before destroy, which reads the banner. launchRemote stores the target screen in nextIntent,
 * and the listener later starts it when the ad is dismissed, or when loading fails while
 * launchOnFailure is set.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class MopubAds extends Intent {
    private Context context;
    private Intent nextIntent;
    private MoPubInterstitial interstitial;
    /**
     * Set from itemClicked by launchRemote and cleared when the screen is started directly; a
     * failed load starts nextIntent only while this is true.
     */
    private Boolean launchOnFailure = false;
    private MoPubView bannerView;
    private ProgressDialog progressDialog;
    MopubAds(Context context) {
        this.context = context;
    }

    public void loadInterstitial(Activity activity){
        // The interstitial and its listener are created once, and later calls only reload the same
        // object.
        if (interstitial == null) {
            interstitial = new MoPubInterstitial(activity, this.context.getString(R.string.mopub_Interstitial_id));
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                }
                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    if(launchOnFailure){
                        context.startActivity(nextIntent);
                    }
                }
                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                }
                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    Log.d(">>>>>>>>", "Interstitial ad Clicked.");
                }
                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    // Dismissing the ad is the usual path to the remote; the progress dialog
                    // opened after it stays up until destroy dismisses it.
                    context.startActivity(nextIntent);
                    progressDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);

                }
            });
        }
        interstitial.load();
    }
    public void launchRemote(Class activityClicked,Boolean itemClicked, String brand, String device){
        launchOnFailure = itemClicked;
        nextIntent = new Intent(context, activityClicked);
        nextIntent.putExtra("STRING_I_NEED",brand);
        nextIntent.putExtra("STRING_I_NEED_FOR_DEVICES",device);
        // A ready ad is shown, and the screen then starts from onInterstitialDismissed; otherwise
        // it starts at once.
        if (interstitial.isReady()) {
            interstitial.show();
        } else {
            // Started here, so a failure of the load still under way must not start it again.
            launchOnFailure = false;
            context.startActivity(nextIntent);
        }
    }

    /**
     * Called when the screen that made this helper is destroyed.
     */
    public void destroy() {
        interstitial.destroy();
        bannerView.destroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void loadBanner(View adView) {
        bannerView = adView.findViewById(R.id.adview);
        bannerView.setAdUnitId(context.getString(R.string.mopub_banner_id));
        bannerView.loadAd();
    }
}
