/*
 * On confirm, dismisses the dialog and writes 0 to the system setting pen_detachment_option
 * through the activity's content resolver. Writing to Settings.System requires permission to
 * modify system settings.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.Settings;

class ResetDetachmentListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    ResetDetachmentListener(final Activity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        Settings.System.putInt(activity.getContentResolver(), "pen_detachment_option", 0);
    }
}
