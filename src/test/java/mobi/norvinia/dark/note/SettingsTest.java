/*
 * Checks PrefActivity's settings screen by clicking each preference as a user would, through the
 * fragment found in android.R.id.content. The tests then read back the SharedPreferences file
 * named settings, AppPreferences, dialogs, started services and activities, and system settings.
 */
package mobi.norvinia.dark.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTestBase {
    PrefActivity activity;
    PreferenceFragment fragment;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(PrefActivity.class).setup().get();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    AlertDialog click(String key) {
        // performClick with the screen stands for a tap, and idle lets any dialog appear before
        // the latest one is returned.
        fragment.findPreference(key).performClick(fragment.getPreferenceScreen());
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void eachToggleIsStoredAndShown() {
        SharedPreferences stored = app.getSharedPreferences("settings", 0);
        for (String key : new String[]{"enable", "fullscreen", "lockscreen_only", "disable_notification",
                "eraser_longpress", "open_previous"}) {
            TwoStatePreference toggle = (TwoStatePreference) fragment.findPreference(key);
            boolean before = toggle.isChecked();
            click(key);
            assertEquals(key, !before, toggle.isChecked());
            assertEquals(key, !before, stored.getBoolean(key, before));
        }
        assertFalse(prefs().isEnabled());
        assertTrue(prefs().isFullscreen());
    }

    @Test
    public void screenServiceToggleStartsAndStopsTheService() {
        click("screen_service");
        assertTrue(prefs().isScreenServiceEnabled());
        assertEquals(ScreenListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click("screen_service");
        assertFalse(prefs().isScreenServiceEnabled());
        assertFalse(((TwoStatePreference) fragment.findPreference("screen_service")).isChecked());
        Intent stop = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("mobi.norvinia.dark.note.STOP_SCREEN_SERVICE", stop.getAction());
    }

    @Test
    public void penTypeDialogStoresThePenClassName() {
        AlertDialog dialog = click("pen_type");
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        assertEquals("com.samsung.android.sdk.pen.pen.preload.Brush", prefs().getPenName());
    }

    @Test
    public void penSizeDialogStoresTheSizeWhenDismissed() {
        AlertDialog dialog = click("pen_size");
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekbar);
        assertEquals(0, seekBar.getProgress());
        seekBar.setProgress(40);
        assertEquals("50", ((TextView) dialog.findViewById(R.id.seekbar_text)).getText().toString());
        assertEquals(10, prefs().getPenSize());
        dialog.dismiss();
        idle();
        assertEquals(50, prefs().getPenSize());
    }

    @Test
    public void detachmentResetWritesTheSystemSetting() throws Exception {
        Settings.System.putInt(app.getContentResolver(), "pen_detachment_option", 2);
        click("detachment_option");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "pen_detachment_option"));
    }

    @Test
    public void uninstallRemovesDeviceAdminThenStartsTheUninstall() {
        DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
        shadowOf(policy).setActiveAdmin(DevAdmReceiver.getAdminComponent(app));
        click("uninstall");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(policy.isAdminActive(DevAdmReceiver.getAdminComponent(app)));
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), uninstall.getData());
    }

    @Test
    public void aboutDialogOpensThePublishersAppsInTheStore() {
        click("about");
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }
}
