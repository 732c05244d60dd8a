/*
 * Robolectric tests of SendDeviceModelName and the text screens. addMailApp registers a fake app
 * for the same mailto intent the screens build. This lets a test switch from the no-mail toast to
 * the chooser path, and HomeTest uses it too.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.blogspot.landedor.universaldvdremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    static void addMailApp(Activity activity) {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // The intent must match the one built with R.string.email; otherwise the package manager
        // still finds no mail app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.email), null)), mailApp);
    }

    @Test
    public void sendModelMailsTheTypedModelWithThePhoneNameOrSaysThereIsNoMailApp() {
        // Manufacturer and model are fixed so the mail body is predictable; the lowercase
        // manufacturer appears capitalised in the text.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G900");
        SendDeviceModelName activity = Robolectric.buildActivity(SendDeviceModelName.class).setup().get();
        ((EditText) activity.findViewById(R.id.modelNo)).setText("RM-X100");

        // First click, with no mail app: only the toast appears.
        activity.findViewById(R.id.email).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());

        // After registering, the same click starts the chooser, with the mail intent inside
        // EXTRA_INTENT.
        addMailApp(activity);
        activity.findViewById(R.id.email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Device Name : Samsung SM-G900\n\nDevice Model : RM-X100", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyAndHowToUseShowTheirTextsAndBackGoesHome() {
        Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        assertEquals(privacy.getString(R.string.privacy_subject), ((TextView) privacy.findViewById(R.id.textmsg)).getText().toString());
        Howtouse howtouse = Robolectric.buildActivity(Howtouse.class).setup().get();
        assertEquals(howtouse.getString(R.string.how_to_use), ((TextView) howtouse.findViewById(R.id.textmsg)).getText().toString());
        // DontHaveIr also opens as a normal activity, with the no_ir text.
        DontHaveIr noIr = Robolectric.buildActivity(DontHaveIr.class).setup().get();
        assertEquals(noIr.getString(R.string.no_ir), ((TextView) noIr.findViewById(R.id.textmsg)).getText().toString());

        // Back from a subclass still goes home, because it inherits Privacy's onBackPressed.
        howtouse.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(howtouse).getNextStartedActivity().getComponent().getClassName());
    }
}
