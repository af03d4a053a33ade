/*
 * Handles the confirm button of the delete dialog from ActionButtonReceiver. It removes the note
 * file and its image file, cancels the matching notification, and finishes the receiver activity
 * last.
 */
package mobi.norvinia.dark.note;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

class DeleteNoteListener implements DialogInterface.OnClickListener {
    final ActionButtonReceiver receiver;
    private final String snotePath;
    private final String bitmapPath;
    private final int notificationId;

    DeleteNoteListener(final ActionButtonReceiver receiver,
                       final String snotePath,
                       final String bitmapPath,
                       final int notificationId) {
        this.snotePath = snotePath;
        this.bitmapPath = bitmapPath;
        this.receiver = receiver;
        this.notificationId = notificationId;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        File snotef = new File(snotePath);
        // Each file is deleted only if it exists. A missing file is skipped silently, and the
        // result of delete is ignored.
        if(snotef.exists())
            snotef.delete();
        File notef = new File(bitmapPath);
        if(notef.exists())
            notef.delete();
        // Dismiss the notification.
        if(notificationId != 0) {
            final NotificationManager manager = (NotificationManager) receiver.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
        receiver.finish();
    }
}
