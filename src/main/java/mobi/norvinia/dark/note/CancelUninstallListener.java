/*
 * Dismisses the uninstall dialog on cancel, leaving device admin and the package untouched.
 */
package mobi.norvinia.dark.note;

import android.content.DialogInterface;

class CancelUninstallListener implements DialogInterface.OnClickListener {
    CancelUninstallListener() {
    }
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
