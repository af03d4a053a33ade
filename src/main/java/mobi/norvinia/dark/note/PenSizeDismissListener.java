/*
 * Saves PrefActivity.penSize to the preferences when the size dialog closes, by any means.
 */
package mobi.norvinia.dark.note;

import android.content.DialogInterface;

class PenSizeDismissListener implements DialogInterface.OnDismissListener {
    public void onDismiss(final DialogInterface dialog) {
        PrefActivity.prefs.setPenSize(PrefActivity.penSize);
    }
}
