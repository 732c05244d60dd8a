/*
 * Runs once at start-up to prepare shared settings, then hands over to MainActivity. It opens and
 * closes the database once and starts the MoPub SDK. While no true IR flag is stored, it checks
 * for an IR emitter, stores the result in the "IrC" preferences and writes a default ad mode to
 * "Ads" when none is stored: 2 with an emitter, 1 without. After the window's background animation
 * starts, MainActivity opens one second later and this screen finishes.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences adsPrefs;
    static Boolean sdkReady = false;
    static Boolean hasIrStored = false;
    ConsumerIrManager irManager;
    int minAdType = 2;
    int maxAdType = 3;
    int randomAdType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPrefs = getSharedPreferences(
                "IrC", MODE_PRIVATE);
        // Once an emitter has been found this is true and detection is skipped on later starts;
        // without an emitter it stays false and detection runs each time.
        Boolean irStored = sharedPrefs.getBoolean("nmmber", false);
        try {
            // Opening through the shared manager has SQLiteAssetHelper set up the bundled database
            // before any screen needs it.
            DatabaseManager dbManager = DatabaseManager.getInstance(this);
            dbManager.open();
            dbManager.close();

            List<String> mediatedNetworks = new ArrayList<>();
            mediatedNetworks.add("com.mopub.mobileads.VungleRewardedVideo");


            SdkConfiguration sdkConfiguration = new SdkConfiguration
                    .Builder(getString(R.string.mopub_Interstitial_id))
                    .withNetworksToInit(mediatedNetworks)
                    .build();

            MoPub.initializeSdk(this, sdkConfiguration, createSdkListener());

            adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
            int storedAdType = adsPrefs.getInt("nmmber", 0);

            irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

            if (!irStored) {

                if (irManager != null) {
                    if (irManager.hasIrEmitter()) {
                        SharedPreferences.Editor editor = getSharedPreferences("IrC", MODE_PRIVATE).edit();
                        editor.putBoolean("nmmber", true);
                        editor.apply();
                        // Only a missing or zero stored mode is replaced, so a mode already chosen
                        // is kept.
                        if (storedAdType == 0) {
                            SharedPreferences.Editor adsEditor = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                            adsEditor.putInt("nmmber", 2);
                            adsEditor.apply();
                        }

                    } else {
                        SharedPreferences.Editor editor = getSharedPreferences("IrC", MODE_PRIVATE).edit();
                        editor.putBoolean("nmmber", false);
                        editor.apply();
                        // nextInt(2) gives 0 or 1, so this picks 2 or 3.
                        randomAdType = new Random().nextInt((maxAdType - minAdType) + 1) + minAdType;
                        if (storedAdType == 0) {
                            SharedPreferences.Editor adsEditor = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                            adsEditor.putInt("nmmber", 1);
                            adsEditor.apply();
                        }

                    }
                } else {
                    // A null IR service is handled the same as a device with no emitter.
                    SharedPreferences.Editor editor = getSharedPreferences("IrC", MODE_PRIVATE).edit();
                    editor.putBoolean("nmmber", false);
                    editor.apply();
                    randomAdType = new Random().nextInt((maxAdType - minAdType) + 1) + minAdType;
                    if (storedAdType == 0) {
                        SharedPreferences.Editor adsEditor = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                        adsEditor.putInt("nmmber", 1);
                        adsEditor.apply();
                    }
                }
            }

            // The window background must be an AnimationDrawable; anything else throws here and
            // the catch below takes over.
            AnimationDrawable animationDrawable = (AnimationDrawable) getWindow().getDecorView().getBackground();
            animationDrawable.start();
            // After 1000 ms MainActivity starts and finish removes the splash from the back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }, 1000);
        } catch (Exception e) {

            // Any failure above records no emitter and opens MainActivity without finishing this
            // screen.
            SharedPreferences.Editor editor = getSharedPreferences("IrC", MODE_PRIVATE).edit();
            editor.putBoolean("nmmber", false);
            editor.apply();
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
    }

    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        };
    }
}
