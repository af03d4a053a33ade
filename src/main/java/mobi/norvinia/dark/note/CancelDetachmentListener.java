/*
 * Closes the detachment dialog on its No button without changing any setting.
 */
package mobi.norvinia.dark.note;

import android.content.DialogInterface;

class CancelDetachmentListener implements DialogInterface.OnClickListener {
    CancelDetachmentListener() {
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
