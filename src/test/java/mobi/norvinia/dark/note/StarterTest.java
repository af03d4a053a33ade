/*
 * Follows Starter, the launcher entry: it asks for device admin, then whether to run the screen
 * service, then opens MainActivity marked as started from the launcher and finishes. Answers are
 * kept in AppPreferences, so later taps skip prompts already answered.
 */
package mobi.norvinia.dark.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StarterTest extends AppTestBase {

    /**
     * Each call builds a new Starter, as a fresh launcher tap would.
     */
    Starter tapLauncher() {
        return Robolectric.buildActivity(Starter.class).setup().get();
    }

    static void assertOpensTheDrawingPage(Starter starter) {
        // Takes the next started activity off the queue, so callers that need the intent
        // afterwards must peek first.
        Intent main = shadowOf(starter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra(Starter.startedFromLauncher, false));
        assertTrue(starter.isFinishing());
    }

    void setAdminActive() {
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(DevAdmReceiver.getAdminComponent(app));
    }

    /**
     * Starts the app as a launcher tap does: the device admin prompt, the screen service prompt,
     * then the drawing page.
     */
    @Test
    public void launcherTapAsksForAdminThenTheScreenServiceThenOpensTheDrawingPage() {
        Starter starter = tapLauncher();
        assertEquals(app.getString(R.string.dialog_enable_admin_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // The admin request goes out for a result with this app's admin component, and the result
        // is fed back by hand in place of the system screen.
        Intent ask = shadowOf(starter).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(DevAdmReceiver.getAdminComponent(app), ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        shadowOf(starter).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.admin_enabled), ShadowToast.getTextOfLatestToast());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().isScreenServiceEnabled());
        assertEquals(ScreenListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Peeked so assertOpensTheDrawingPage can still take it, then used to start the page and
        // check it opens with the menus shown and the pen selected.
        Intent main = shadowOf(starter).peekNextStartedActivity();
        assertOpensTheDrawingPage(starter);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(View.VISIBLE, page.toolMenu.getVisibility());
        assertTrue(page.penBtn.isSelected());
    }

    @Test
    public void refusedAdminIsToldAndTheScreenServiceCanBeDeclined() {
        Starter starter = tapLauncher();
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(starter).receiveResult(shadowOf(starter).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.admin_failed), ShadowToast.getTextOfLatestToast());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().isScreenServiceEnabled());
        assertNull(shadowOf(app).getNextStartedService());
        assertOpensTheDrawingPage(starter);
    }

    @Test
    public void declinedAdminIsNotAskedForAgain() {
        Starter first = tapLauncher();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertOpensTheDrawingPage(first);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        Starter second = tapLauncher();
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertOpensTheDrawingPage(second);
    }

    @Test
    public void withAdminTheScreenServiceIsAskedOnceThenTheAppOpensStraightAway() {
        setAdminActive();
        tapLauncher();
        assertEquals(app.getString(R.string.dialog_screen_service_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(5, prefs().getSetupStep());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        Starter second = tapLauncher();
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertOpensTheDrawingPage(second);
    }
}
