/*
 * Dismisses the dialog, stores screen_service as off through Starter.prefs, then continues with
 * Starter.launchMain. The listener itself sends no stop request to ScreenListenerService.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.DialogInterface;

class DisableScreenServiceListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    DisableScreenServiceListener(final Activity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        Starter.prefs.setScreenServiceEnabled(false);
        Starter.launchMain(activity);
    }
}
