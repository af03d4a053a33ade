/*
 * Dialog button that declines device admin. It dismisses the dialog, turns the prompt off in
 * Starter.prefs and then continues with Starter.launchMain.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.DialogInterface;

class CancelAdminListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    CancelAdminListener(final Activity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Asked once: later starts go straight to the note.
        Starter.prefs.setAdminPromptEnabled(false);
        Starter.launchMain(activity);
    }
}
