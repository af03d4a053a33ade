/*
 * Dismisses the about dialog when its Close button is pressed; nothing else happens.
 */
package mobi.norvinia.dark.note;

import android.content.DialogInterface;

class CloseAboutListener implements DialogInterface.OnClickListener {
    CloseAboutListener() {
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
