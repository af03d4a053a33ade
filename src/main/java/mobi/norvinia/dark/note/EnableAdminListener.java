/*
 * Dismisses the dialog and opens the system screen for adding DevAdmReceiver as a device admin.
 * The explanation shown there comes from R.string.dialog_enable_admin_message.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;

class EnableAdminListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    EnableAdminListener(final Activity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, DevAdmReceiver.getAdminComponent(activity));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.dialog_enable_admin_message));
        // The outcome comes back to this activity's onActivityResult under
        // Starter.requestCodeAdmin. Unlike the cancel listener, this one does not call
        // Starter.launchMain.
        activity.startActivityForResult(intent, Starter.requestCodeAdmin);
    }
}
