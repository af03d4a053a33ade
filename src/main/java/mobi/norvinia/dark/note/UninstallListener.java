/*
 * On confirm, drops this app's device admin when it is active, since an active admin blocks
 * uninstalling, then opens the system uninstall screen. It relies on PrefActivity.devicePolicy,
 * which PrefActivity.onCreate sets.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.DialogInterface;

class UninstallListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    UninstallListener(final Activity activity) {
        this.activity = activity;
    }
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (PrefActivity.devicePolicy.isAdminActive(DevAdmReceiver.getAdminComponent(activity))) {
            PrefActivity.devicePolicy.removeActiveAdmin(DevAdmReceiver.getAdminComponent(activity));
            PrefActivity.startUninstall(activity);
        }
        else
            PrefActivity.startUninstall(activity);
    }
}
