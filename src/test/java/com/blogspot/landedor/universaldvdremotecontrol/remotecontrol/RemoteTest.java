/*
 * Runs the power-code screen under Robolectric and checks what it shows, sends and starts.
 * powerTest launches LocalPowerActivity with a brand and device in the STRING_I_NEED extras and
 * drains the main looper. page reaches a tab's view through the pager's fragment tag, and
 * nextStarted takes the next started intent and checks its target class. Sent codes are checked
 * through the frequency and pattern left on the FakeIr object, and stored rows through
 * RemoteDatabaseHelper.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    // Samsung TV 1's Power and ChannelUp codes (visio.sql) in microseconds: Pronto word 006D gives
    // carrier periods of 26.2958 us.
    private static final int[] SAMSUNG_TV_1_POWER = {8993, 4497, 552, 1683, 552, 1683, 552, 1683, 552, 552, 552, 552, 552, 39891};
    /**
     * Each entry is a count of 26.2958 us periods, rounded: 342 periods give 8993, 21 give 552 and
     * 64 give 1683. The two codes differ only at indices 3, 5, 7 and 9.
     */
    private static final int[] SAMSUNG_TV_1_CHANNEL_UP = {8993, 4497, 552, 552, 552, 552, 552, 552, 552, 1683, 552, 552, 552, 39891};

    /**
     * Each call makes a new helper on the application context, used both to seed rows and to read
     * back what the activities stored.
     */
    private SQLiteDatabase database() {
        return new RemoteDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper then
     * runs the tasks it posted, so redirects made during startup are already queued.
     */
    private ActivityController<LocalPowerActivity> powerTest(String brand, String device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalPowerActivity.class)
                .putExtra("STRING_I_NEED", brand).putExtra("STRING_I_NEED_FOR_DEVICES", device);
        ActivityController<LocalPowerActivity> controller = Robolectric.buildActivity(LocalPowerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>". A
     * position with no added fragment throws NullPointerException here.
     */
    private View page(LocalPowerActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + position).getView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * activities in order. If nothing was started, the null intent fails with NullPointerException
     * rather than an assertion.
     */
    static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabPerPowerCodeSendsItsCodeAndNotWorkingMovesOn() {
        FakeIr ir = FakeIr.install();
        ActivityController<LocalPowerActivity> controller = powerTest("Samsung", "TV");
        // A rotation keeps brand and device.
        LocalPowerActivity activity = controller.recreate().get();
        // With codes stored for Samsung TV, nothing is started, even after recreate.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TabLayout tabs = activity.findViewById(R.id.pager_header);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Samsung TV 1", tabs.getTabAt(0).getText());
        assertEquals("Samsung TV 2", tabs.getTabAt(1).getText());

        View page = page(activity, 0);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.working).getVisibility());
        page.findViewById(R.id.power).performClick();
        assertEquals(38000, ir.frequency);
        assertArrayEquals(SAMSUNG_TV_1_POWER, ir.pattern);
        assertEquals(View.VISIBLE, page.findViewById(R.id.working).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.notworking).getVisibility());

        // Not working advances the pager from page 0 to page 1.
        page.findViewById(R.id.notworking).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpPager)).getCurrentItem());

        // The seeded row makes the zero count show that pausing and stopping empties the power
        // table.
        database().execSQL("insert into power (fragment) values ('Samsung TV 1')");
        controller.pause().stop();
        assertEquals(0, DatabaseUtils.queryNumEntries(database(), "power"));
    }

    @Test
    public void workingKeepsTheRemoteWhoseButtonsSendTheirOwnCodes() {
        FakeIr ir = FakeIr.install();
        LocalPowerActivity activity = powerTest("Samsung", "TV").get();
        page(activity, 0).findViewById(R.id.working).performClick();

        Cursor saved = database().rawQuery("select remote_fragment, device from fragment_menu_name", null);
        saved.moveToFirst();
        assertEquals("Samsung TV 1", saved.getString(0));
        assertEquals("TV", saved.getString(1));
        Intent intent = nextStarted(activity, FragmentMyActivity.class);
        assertEquals("Samsung", intent.getStringExtra("STRING_I_NEED"));
        assertEquals("Samsung TV 1", intent.getStringExtra("STRING_I_NEED_FOR_LAST_FRAGMENT"));

        // The saved remote shows three buttons, and its second, ChannelUp, sends its own code. Add
        // stays gone on a remote that has codes.
        FragmentMyActivity remote = Robolectric.buildActivity(FragmentMyActivity.class, intent).setup().get();
        ViewGroup buttons = remote.findViewById(R.id.buttons);
        assertEquals(3, buttons.getChildCount());
        Button channelUp = (Button) buttons.getChildAt(1);
        assertEquals("ChannelUp", channelUp.getText().toString());
        channelUp.performClick();
        assertEquals(38000, ir.frequency);
        assertArrayEquals(SAMSUNG_TV_1_CHANNEL_UP, ir.pattern);
        assertEquals(View.GONE, remote.findViewById(R.id.add).getVisibility());
    }

    @Test
    public void noCodesOpenTheEmptyRemoteThatOffersToSendTheModel() {
        // With no LG TV codes, startup goes straight to FragmentMyActivity with "0" as the
        // fragment name.
        LocalPowerActivity activity = powerTest("LG", "TV").get();
        Intent intent = nextStarted(activity, FragmentMyActivity.class);
        assertEquals("0", intent.getStringExtra("STRING_I_NEED_FOR_LAST_FRAGMENT"));

        FragmentMyActivity remote = Robolectric.buildActivity(FragmentMyActivity.class, intent).setup().get();
        assertEquals(0, ((ViewGroup) remote.findViewById(R.id.buttons)).getChildCount());
        assertEquals(View.VISIBLE, remote.findViewById(R.id.text).getVisibility());
        remote.findViewById(R.id.add).performClick();
        nextStarted(remote, SendDeviceModelName.class);
    }

    @Test
    public void sendingWithNoEmitterOrNoIrServiceOpensDontHaveIr() {
        // With emitter false, Power opens DontHaveIr instead of sending, and working stays hidden.
        FakeIr.install().emitter = false;
        LocalPowerActivity activity = powerTest("Samsung", "TV").get();
        page(activity, 0).findViewById(R.id.power).performClick();
        nextStarted(activity, DontHaveIr.class);
        assertEquals(View.INVISIBLE, page(activity, 0).findViewById(R.id.working).getVisibility());

        FakeIr.none();
        activity = powerTest("Samsung", "TV").get();
        page(activity, 0).findViewById(R.id.power).performClick();
        nextStarted(activity, DontHaveIr.class);
    }

    @Test
    public void savedRowOpensItsRemoteFromTheNewestFirstPosition() {
        // Saved in this order, a newest-first list puts Sony DVD 1 at 0 and Samsung TV 1 at 1, so
        // extra "1" opens Samsung TV 1, whose second button is ChannelUp.
        HomeTest.saveRemote("Samsung TV 1");
        HomeTest.saveRemote("Sony DVD 1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadTempleteActivity.class).putExtra("STRING_I_NEED", "1");
        FragmentLoadTempleteActivity remote = Robolectric.buildActivity(FragmentLoadTempleteActivity.class, intent).setup().get();
        ViewGroup buttons = remote.findViewById(R.id.buttons);
        assertEquals("ChannelUp", ((Button) buttons.getChildAt(1)).getText().toString());
    }
}
