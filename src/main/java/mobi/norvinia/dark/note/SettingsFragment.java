/*
 * Shows the preference screen inflated from R.xml.prefs and ties seven on/off toggles to the
 * shared PrefActivity.prefs object; five other entries open dialogs through PrefActivity. onCreate
 * must run first: it inflates the XML, looks up every entry by key and registers this fragment as
 * the change listener on the toggles. A toggle change is written to PrefActivity.prefs, then all
 * toggles are redrawn from it, and onResume repeats that redraw.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
    /**
     * Static, so every instance shares it and it holds the activity of the most recently created
     * fragment; onPreferenceTreeClick passes it to the PrefActivity dialog helpers.
     */
    private static Activity hostActivity;
    private static PackageManager packageManager;

    private Preference aboutPref;
    private SwitchPreference enablePref;
    private CheckBoxPreference fullscreenPref, lockscreenOnlyPref, disableNotificationPref;
    private CheckBoxPreference eraserLongpressPref, openPreviousPref, screenServicePref;
    private Preference penTypePref, penSizePref, detachmentPref, uninstallPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before the findPreference calls below, which only find keys already
        // on this screen.
        addPreferencesFromResource(R.xml.prefs);

        hostActivity = getActivity();

        // find prefs from XML
        enablePref = (SwitchPreference) findPreference("enable");
        penTypePref = findPreference("pen_type");
        penSizePref = findPreference("pen_size");
        detachmentPref = findPreference("detachment_option");
        fullscreenPref = (CheckBoxPreference) findPreference("fullscreen");
        lockscreenOnlyPref = (CheckBoxPreference) findPreference("lockscreen_only");
        disableNotificationPref = (CheckBoxPreference) findPreference("disable_notification");
        eraserLongpressPref = (CheckBoxPreference) findPreference("eraser_longpress");
        openPreviousPref = (CheckBoxPreference) findPreference("open_previous");
        screenServicePref = (CheckBoxPreference) findPreference("screen_service");
        uninstallPref = findPreference("uninstall");
        aboutPref = findPreference("about");
        // Only the seven toggles get this listener. A key absent from the XML leaves null here,
        // and the call then throws NullPointerException; a wrong type in the XML fails at the
        // casts above.
        for (Preference toggle : new Preference[]{enablePref, fullscreenPref, lockscreenOnlyPref,
                disableNotificationPref, eraserLongpressPref, openPreviousPref, screenServicePref})
            toggle.setOnPreferenceChangeListener(this);

    }

    /**
     * Called only for the seven toggles registered in onCreate, so newValue is always the Boolean
     * state the user asked for.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        String prefKey = preference.getKey();
        boolean checked = (Boolean) newValue;

        // Keys are tested in order; an unmatched key changes nothing but still reaches the redraw
        // below.
        if (prefKey.equals("enable"))
            PrefActivity.prefs.setEnabled(checked);
        else if (prefKey.equals("fullscreen"))
            PrefActivity.prefs.setFullscreen(checked);
        else if (prefKey.equals("lockscreen_only"))
            PrefActivity.prefs.setLockscreenOnly(checked);
        else if (prefKey.equals("disable_notification"))
            PrefActivity.prefs.setNotificationDisabled(checked);
        else if (prefKey.equals("eraser_longpress"))
            PrefActivity.prefs.setEraserLongpress(checked);
        else if (prefKey.equals("open_previous"))
            PrefActivity.prefs.setOpenPrevious(checked);
        else if (prefKey.equals("screen_service")) {

            // fire the service up or shut it down
            if (checked)
                getActivity().startService(new Intent(getActivity(), ScreenListenerService.class));
            else
                getActivity().sendBroadcast(new Intent("mobi.norvinia.dark.note.STOP_SCREEN_SERVICE"));

            // In both directions the flag is saved after the start or stop request. Stopping
            // relies on a broadcast with a custom action, which has an effect only if a receiver
            // is registered for that action.
            PrefActivity.prefs.setScreenServiceEnabled(checked);

        }

        // Returning false tells the framework not to apply newValue to the preference itself.
        // updateCheckedStates then sets every toggle from PrefActivity.prefs, so the screen shows
        // what the prefs object reports after the setter ran.
        updateCheckedStates();
        return false;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

        // Compares by reference against the fields found in onCreate; each dialog entry goes to
        // PrefActivity together with the static hostActivity.
        if (preference == detachmentPref)
            PrefActivity.showDetachmentDialog(hostActivity);
        else if (preference == uninstallPref)
            PrefActivity.showUninstallDialog(hostActivity);
        else if (preference == penTypePref)
            PrefActivity.showPenTypeDialog(hostActivity);
        else if (preference == penSizePref)
            PrefActivity.showPenSizeDialog(hostActivity);
        else if (preference == aboutPref)
            PrefActivity.showAboutDialog(hostActivity);

        // super runs for every click, dialog entries included, so the default handling still
        // happens and its result is returned.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the toggles each time the fragment resumes, so values changed while it was
        // hidden appear.
        updateCheckedStates();
    }

    /**
     * Reads the seven matching getters on PrefActivity.prefs; the dialog entries show no checked
     * state here.
     */
    private void updateCheckedStates() {
        enablePref.setChecked(PrefActivity.prefs.isEnabled());
        fullscreenPref.setChecked(PrefActivity.prefs.isFullscreen());
        lockscreenOnlyPref.setChecked(PrefActivity.prefs.isLockscreenOnly());
        disableNotificationPref.setChecked(PrefActivity.prefs.isNotificationDisabled());
        eraserLongpressPref.setChecked(PrefActivity.prefs.isEraserLongpress());
        openPreviousPref.setChecked(PrefActivity.prefs.isOpenPrevious());
        screenServicePref.setChecked(PrefActivity.prefs.isScreenServiceEnabled());
    }
}
