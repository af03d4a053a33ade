/*
 * Saves the pen class name for the tapped row of the pen type dialog, then dismisses the dialog.
 * Cases 0 to 8 follow the order of the items and values arrays in PrefActivity.showPenTypeDialog.
 * Adding or reordering a pen therefore needs changes in both places.
 */
package mobi.norvinia.dark.note;

import android.content.DialogInterface;

class PenTypeListener implements DialogInterface.OnClickListener {
    PenTypeListener() {
    }
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // which is the tapped row index. An index outside 0–8 stores nothing, and the dialog is
        // already dismissed by then.
        switch (which) {
            case 0:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.Brush");
                break;
            case 1:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.ChineseBrush");
                break;
            // Example: tapping row 2, Ink Pen, saves the InkPen name, which is also the row the
            // dialog preselects by default.
            case 2:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.InkPen");
                break;
            case 3:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.FountainPen");
                break;
            case 4:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.ObliquePen");
                break;
            case 5:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.Pencil");
                break;
            case 6:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.Marker");
                break;
            case 7:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.MontblancCalligraphyPen");
                break;
            case 8:
                PrefActivity.prefs.setPenName("com.samsung.android.sdk.pen.pen.preload.MontblancFountainPen");
                break;
            default:
                break;
        }

    }
}
