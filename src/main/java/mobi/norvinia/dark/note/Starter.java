/*
 * Chooses between the setup dialogs and MainActivity at launch. With device admin active, the
 * screen service dialog appears once, guarded by setup step 5, and later starts go straight to
 * MainActivity. Without admin, the admin prompt appears if the preference allows it; otherwise
 * MainActivity starts. onActivityResult shows the screen service dialog after any result.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

public class Starter extends Activity {
    /**
     * Put on the MainActivity intent here. PenReceiver starts MainActivity without this extra.
     */
    public static final String startedFromLauncher = "started_from_launcher";
    /**
     * Request code that onActivityResult checks to pick the admin toast.
     */
    public static final int requestCodeAdmin = 15;
    private DevicePolicyManager devicePolicy;
    /**
     * Static and set in onCreate before either dialog appears, so listener classes can read it
     * without a Starter reference.
     */
    static ComponentName adminComponent;
    static AppPreferences prefs;

    static void launchMain(final Activity activity){
        final Intent main = new Intent(activity, MainActivity.class);
        main.putExtra(startedFromLauncher, true);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(main);
        // Finishing keeps Starter off the back stack, so Back from MainActivity does not return
        // here.
        activity.finish();
    }
    // Dialog for enabling device admin.
    private static void showEnableAdminDialog(final Activity activity) {
        final Context theme = new ContextThemeWrapper(activity,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Holo : android.R.style.Theme_Material);
        final AlertDialog.Builder builder = new AlertDialog.Builder(theme);
        builder.setTitle(R.string.dialog_enable_admin_title);
        builder.setMessage(R.string.dialog_enable_admin_message);
        // Not cancelable, so the user has to pick a button; Back and outside taps do nothing.
        builder.setCancelable(false);
        // Enable Device admin listener.
        builder.setPositiveButton(android.R.string.ok, new EnableAdminListener(activity));
        // Cancel/exit listener.
        builder.setNegativeButton(R.string.dialog_no, new CancelAdminListener(activity));
        // Show the dialog!
        builder.show();
    }
    // Dialog for enabling the pen detachment service.
    static void showScreenServiceDialog(final Activity activity) {
        final Context theme = new ContextThemeWrapper(activity,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Holo : android.R.style.Theme_Material);
        final AlertDialog.Builder builder = new AlertDialog.Builder(theme);
        builder.setTitle(R.string.dialog_screen_service_title);
        builder.setMessage(R.string.dialog_screen_service_message);
        builder.setCancelable(false);
        // Enable the service.
        builder.setPositiveButton(R.string.dialog_enable, new EnableScreenServiceListener(activity));
        // Cancel.
        builder.setNegativeButton(R.string.dialog_disable, new DisableScreenServiceListener(activity));
        // Show the dialog!
        builder.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any result other than RESULT_OK, including backing out, shows the failure toast. The
        // service dialog below is shown for every request code.
        if (requestCode == requestCodeAdmin) {
            if (resultCode == RESULT_OK)
                Toast.makeText(getApplicationContext(),
                        R.string.admin_enabled, Toast.LENGTH_SHORT).show();
            else Toast.makeText(getApplicationContext(),
                    R.string.admin_failed, Toast.LENGTH_SHORT).show();
        }
        // Show the dialog to enable the detachment service.
        showScreenServiceDialog(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devicePolicy = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = DevAdmReceiver.getAdminComponent(getApplicationContext());
        // Application context is used because prefs is static and outlives this activity.
        prefs = new AppPreferences(getApplicationContext());
        if (devicePolicy.isAdminActive(adminComponent)) {
            // Show the service dialog once, then remember that it was shown.
            if(prefs.getSetupStep() < 5) {
                // Example: a stored step of 3 shows the dialog and stores 5, so the next start
                // reads 5 and launches MainActivity. The step is saved before the dialog shows, so
                // leaving the dialog still counts as shown.
                prefs.setSetupStep(5);
                showScreenServiceDialog(this);
            }
            // Start MainActivity directly otherwise.
            else launchMain(this);
        } else if (prefs.isAdminPromptEnabled()) {
            //  Prompt the user to enable device admin.
            showEnableAdminDialog(this);
        } else launchMain(this);
    }
}
