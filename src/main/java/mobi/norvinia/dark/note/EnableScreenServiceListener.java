/*
 * Stores screen_service as on, starts ScreenListenerService so that its screen receiver registers,
 * then continues with Starter.launchMain. The preference is written first, so it already matches
 * the running service.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class EnableScreenServiceListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    EnableScreenServiceListener(final Activity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        Starter.prefs.setScreenServiceEnabled(true);
        activity.startService(new Intent(activity, ScreenListenerService.class));
        Starter.launchMain(activity);
    }
}
