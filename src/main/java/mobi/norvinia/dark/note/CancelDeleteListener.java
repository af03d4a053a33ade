/*
 * Dismisses the dialog and then calls finish() on the ActionButtonReceiver it was built with. It
 * does nothing else.
 */
package mobi.norvinia.dark.note;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final ActionButtonReceiver receiver;

    CancelDeleteListener(final ActionButtonReceiver receiver) {
        this.receiver = receiver;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        receiver.finish();
    }
}
