/*
 * Robolectric tests of MainActivity: where it redirects on start, the home grid, the options menu
 * and the rate dialog. Each test builds a fresh activity. Tests often drop the first started
 * intent, because setup may already have opened another screen. Dialog contents are found by child
 * index, so they depend on the order of the dialog's layout. Saved remotes are inserted straight
 * into the asset database through saveRemote, which ListsTest also uses.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Sets only the model column, which the saved list shows as its title.
     */
    static void saveRemote(String model) {
        ContentValues values = new ContentValues();
        values.put("remote_fragment", model);
        new RemoteDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("fragment_menu_name", null, values);
    }

    /** The index-th view of a dialog whose content is one LinearLayout. */
    private static View child(Dialog dialog, int index) {
        // Goes from android.R.id.content to its first child, so a dialog with another root layout
        // breaks this lookup.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /**
     * Takes the next started intent off the queue and returns its class name, or null when nothing
     * was started.
     */
    private String nextStartedClass(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void gridShowsSavedCountAndACategoryTapOpensItsBrandList() {
        // With both an emitter and a saved row, MainActivity stays; the next two tests show that
        // lacking either one moves on.
        FakeIr.install();
        saveRemote("Samsung TV 1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An emitter and a saved remote: the home screen stays.
        assertNull(nextStartedClass(activity));

        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals("(1) Saved Remotes", ((RemoteMenuItem) grid.getAdapter().getItem(0)).getTitle());
        // Position 8 is passed as both position and id; that entry opens RemoteList for SoundBar
        // and finishes the home screen.
        grid.performItemClick(null, 8, 8);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoteList.class.getName(), intent.getComponent().getClassName());
        assertEquals("SoundBar", intent.getStringExtra("STRING_I_NEED"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noIrServiceOrNoSavedRemoteOpensTheBrandMenu() {
        // none() turns the service off, so the saved row alone does not keep the home screen.
        FakeIr.none();
        saveRemote("Samsung TV 1");
        assertEquals(ModelsDevice.class.getName(), nextStartedClass(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void emitterWithoutSavedRemoteOpensTheBrandMenu() {
        FakeIr.install();
        assertEquals(ModelsDevice.class.getName(), nextStartedClass(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void optionsMenuSharesMailsRatesAndShowsPrivacy() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the brand-menu redirect, since no remote is saved in this test.
        shadowOf(activity).getNextStartedActivity();

        shadowOf(activity).clickMenuItem(R.id.share_us);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.play_store_url), share.getStringExtra(Intent.EXTRA_TEXT));

        // When no app resolves the mailto intent, contact shows a toast and starts nothing.
        shadowOf(activity).clickMenuItem(R.id.cotect_us);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());
        // Once a mail app is registered, a chooser is started, with the mail intent inside
        // EXTRA_INTENT.
        MiscTest.addMailApp(activity);
        shadowOf(activity).clickMenuItem(R.id.cotect_us);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        // Only the chooser opens.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Rate shows the custom dialog, whose first view holds the how_to_use text.
        shadowOf(activity).clickMenuItem(R.id.Rate_us);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(activity.getString(R.string.how_to_use), ((TextView) child(rate, 0)).getText().toString());

        // Privacy from the menu is an AlertDialog with the privacy text, not the Privacy activity.
        shadowOf(activity).clickMenuItem(R.id.Privacy);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        assertEquals(activity.getString(R.string.privacy_subject), shadowOf(privacy).getMessage().toString());
    }

    @Test
    public void rateDialogShowsAtEachLaunchUntilRated() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        // By index: 3 closes the dialog, 2 mails feedback and 1 opens the store page.
        child(rate, 3).performClick();
        assertFalse(rate.isShowing());
        // Feedback still starts the mail chooser after the dialog was closed.
        child(rate, 2).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // A new launch shows the dialog again, because closing it or mailing did not count as
        // rating.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();
        rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        child(rate, 1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.play_store_url)), store.getData());

        // reset clears the latest dialog, so a null afterwards shows that the launch after rating
        // opened none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
