/*
 * Dismisses the dialog, then opens a market: search URI whose query is pub: followed by the
 * publisher name passed through Uri.encode, so any spaces in the name reach the store encoded.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenMyAppsListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    OpenMyAppsListener(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the store's list of the apps of the publisher named in the about text.
     */
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + Uri.encode("Example Developer"))));
    }
}
