/*
 * Launches SplashActivity under Robolectric with and without an IR emitter. It checks what the
 * activity writes to the IrC and Ads preferences, its running background animation, and the
 * MainActivity start after a one-second delay.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void startStoresNoIrAndAdModeOneThenOpensMainActivity() {
        FakeIr.none();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Each default is the opposite of the expected value, so the asserts only pass on stored
        // entries: IrC false and Ads mode 1 when there is no IR.
        assertFalse(prefs("IrC").getBoolean("nmmber", true));
        assertEquals(1, prefs("Ads").getInt("nmmber", 0));
        assertTrue(((AnimationDrawable) splash.getWindow().getDecorView().getBackground()).isRunning());
        assertFalse(splash.isFinishing());

        // Advancing the main looper 1000 ms runs the delayed start, which opens MainActivity and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emitterStoresIrAndAdModeTwoOnlyWhenNoModeIsStored() {
        FakeIr.install();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        assertEquals(2, prefs("Ads").getInt("nmmber", 0));

        // A second launch rewrites IrC from the emitter but keeps an Ads mode already stored, here
        // 3.
        prefs("IrC").edit().putBoolean("nmmber", false).commit();
        prefs("Ads").edit().putInt("nmmber", 3).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        assertEquals(3, prefs("Ads").getInt("nmmber", 0));
    }
}
