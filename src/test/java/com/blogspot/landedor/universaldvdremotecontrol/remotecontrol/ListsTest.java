/*
 * Robolectric tests of the brand menu, the brand list and the saved list. Each is run once per
 * stored ad type so every ad path is exercised. The ad type is the int under nmmber in the Ads
 * preferences, written before the activity is built; the value stays for the later rounds of the
 * same test. Every round checks that a tap opens the next screen right away.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blogspot.landedor.universaldvdremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private void adType(int type) {
        // commit rather than apply, so the value is written before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("nmmber", type).commit();
    }

    @Test
    public void brandMenuRowOpensThePowerTestThroughEachAdType() {
        // Type 0: nothing stored yet.
        for (int type = 0; type <= 4; type++) {
            if (type > 0) adType(type);
            ModelsDevice activity = Robolectric.buildActivity(ModelsDevice.class).setup().get();
            ListView rows = activity.findViewById(R.id.gridview);
            // Nine rows; row 3 is Sony DVDPlayers, whose brand and device end up in the two
            // extras.
            assertEquals(9, rows.getAdapter().getCount());
            assertEquals("Sony DVDPlayers", ((RemoteMenuItem) rows.getAdapter().getItem(3)).getTitle());
            rows.performItemClick(null, 3, 3);
            Intent intent = RemoteTest.nextStarted(activity, LocalPowerActivity.class);
            assertEquals("Sony", intent.getStringExtra("STRING_I_NEED"));
            assertEquals("DVDPlayers", intent.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
            // A load that fails after the tap opens nothing more.
            if (activity.googleAds != null) activity.googleAds.loadAd();
            if (activity.faceBookAds != null) activity.faceBookAds.loadAd();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // Row 5 leads to the saved list instead of a power test.
        ModelsDevice activity = Robolectric.buildActivity(ModelsDevice.class).setup().get();
        ((ListView) activity.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        RemoteTest.nextStarted(activity, SavedRemoteList.class);

        // The first back keeps the menu open; only the second finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brandListShowsTheCategoryFiltersAndOpensThePowerTest() throws InterruptedException {
        for (int type = 0; type <= 3; type++) {
            if (type > 0) adType(type);
            Intent start = new Intent(RuntimeEnvironment.getApplication(), RemoteList.class).putExtra("STRING_I_NEED", "TV");
            // Recreated, as after a rotation.
            RemoteList activity = Robolectric.buildActivity(RemoteList.class, start).setup().recreate().get();
            ListView list = activity.findViewById(R.id.list_product);
            // TV lists six brands before any filter.
            assertEquals(6, list.getAdapter().getCount());

            ((EditText) activity.findViewById(R.id.etSearch)).setText("sa");
            // The filter runs on its own thread, then publishes on the main looper; a frame lays out the rows.
            for (int i = 0; i < 200 && list.getAdapter().getCount() != 1; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertEquals(1, list.getAdapter().getCount());
            // The row is read from the ListView, not the adapter, to check what is drawn.
            View row = list.getChildAt(0);
            assertEquals("Samsung", ((TextView) row.findViewById(R.id.txt_pdt_name)).getText().toString());
            // Position 0 of the filtered list is Samsung, so the tap goes through the filtered
            // data.
            list.performItemClick(row, 0, 0);
            Intent intent = RemoteTest.nextStarted(activity, LocalPowerActivity.class);
            assertEquals("Samsung", intent.getStringExtra("STRING_I_NEED"));
            assertEquals("TV", intent.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
            // mopubAds is passed the activity, while faceBookAds already holds it.
            if (activity.mopubAds != null) activity.mopubAds.loadInterstitial(activity);
            if (activity.faceBookAds != null) activity.faceBookAds.loadInterstitial();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        Intent streaming = new Intent(RuntimeEnvironment.getApplication(), RemoteList.class).putExtra("STRING_I_NEED", "Streaming");
        ListView list = Robolectric.buildActivity(RemoteList.class, streaming).setup().get().findViewById(R.id.list_product);
        // Streaming starts with Roku, checked without any filter.
        assertEquals("Roku", list.getAdapter().getItem(0));
    }

    @Test
    public void savedListIsNewestFirstAndATapOpensThatRemote() {
        // With no saved row, the hint shows and add opens MainActivity.
        SavedRemoteList empty = Robolectric.buildActivity(SavedRemoteList.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text).getVisibility());
        empty.findViewById(R.id.add).performClick();
        RemoteTest.nextStarted(empty, MainActivity.class);

        // Sony is inserted last, so it is listed first.
        HomeTest.saveRemote("Samsung TV 1");
        HomeTest.saveRemote("Sony DVD 1");
        for (int type = 0; type <= 3; type++) {
            if (type > 0) adType(type);
            SavedRemoteList activity = Robolectric.buildActivity(SavedRemoteList.class).setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.text).getVisibility());
            ListView list = activity.findViewById(R.id.list_product);
            assertEquals("Sony DVD 1", ((RemoteMenuItem) list.getAdapter().getItem(0)).getTitle());
            assertEquals("Samsung TV 1", ((RemoteMenuItem) list.getAdapter().getItem(1)).getTitle());
            // Tapping position 1 passes "1" as text; FragmentLoadTempleteActivity uses the same
            // newest-first order, so it finds Samsung TV 1.
            list.performItemClick(null, 1, 1);
            assertEquals("1", RemoteTest.nextStarted(activity, FragmentLoadTempleteActivity.class).getStringExtra("STRING_I_NEED"));
        }
    }
}
