/*
 * Hosts the settings screen and the static dialog helpers that screen uses. onCreate fills the
 * static prefs and devicePolicy fields that the helpers and several listeners read, so the helpers
 * only work after this activity has been created. The pen size dialog shares penSize with
 * PenSizeChangeListener and PenSizeDismissListener: the change listener updates it and the dismiss
 * listener saves it.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class PrefActivity extends Activity {
    /**
     * Static so that listener classes without a reference to this activity can reach the
     * preferences. It is null until onCreate runs.
     */
    static AppPreferences prefs;
    /**
     * Read by UninstallListener to check and remove device admin before uninstalling.
     */
    static DevicePolicyManager devicePolicy;
    /**
     * Working value for the size dialog, kept within 10–150. It is reloaded from preferences each
     * time the dialog opens.
     */
    static int penSize = 10;

    static void startUninstall(final Context context) {
        // ACTION_DELETE with a package: URI asks the system to uninstall this app, and the user
        // still confirms there.
        Intent uninstall = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" +
                context.getPackageName()));
        context.startActivity(uninstall);
    }

    static void showPenTypeDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_pentype_title);
        // items and values are parallel arrays: the label at index i names the class at values[i].
        // PenTypeListener's switch relies on the same order.
        final CharSequence[] items = new CharSequence[]{
                "Pen Brush",
                "Chinese Brush",
                "Ink Pen",
                "Fountain Pen",
                "Oblique Pen",
                "Pencil",
                "Marker",
                "Montblanc Calligraphy Pen",
                "Montblanc Fountain Pen"
        };
        final CharSequence[] values = new CharSequence[]{
                "com.samsung.android.sdk.pen.pen.preload.Brush",
                "com.samsung.android.sdk.pen.pen.preload.ChineseBrush",
                "com.samsung.android.sdk.pen.pen.preload.InkPen",
                "com.samsung.android.sdk.pen.pen.preload.FountainPen",
                "com.samsung.android.sdk.pen.pen.preload.ObliquePen",
                "com.samsung.android.sdk.pen.pen.preload.Pencil",
                "com.samsung.android.sdk.pen.pen.preload.Marker",
                "com.samsung.android.sdk.pen.pen.preload.MontblancCalligraphyPen",
                "com.samsung.android.sdk.pen.pen.preload.MontblancFountainPen"
        };
        // Find the index that match with the current class name so the dialog can
        // check the type properly; falls back to the third entry when none matches.
        int index = 2;
        String currname = prefs.getPenName();
        // Example: a stored name equal to values[5] preselects Pencil at row 5. The loop stops at
        // the first match.
        for (int i = 0, length = values.length; i < length; i++) {
            if (currname.equals(values[i])) {
                index = i;
                break;
            }
        }
        // The listener saves and dismisses on the first tap, so the dialog has no OK button.
        builder.setSingleChoiceItems(items,
                index,
                new PenTypeListener());
        builder.create().show();
    }

    public static void showPenSizeDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the dialog, not a view group, will host the view.
        View parent = activity.getLayoutInflater().inflate(R.layout.seekbar_dialog, null);
        final TextView valueView = (TextView) parent.findViewById(R.id.seekbar_text);
        final SeekBar seekbar = (SeekBar) parent.findViewById(R.id.seekbar);
        // A maximum of 140 plus the offset of 10 gives sizes from 10 to 150.
        seekbar.setMax(140);
        seekbar.setKeyProgressIncrement(1);
        penSize = prefs.getPenSize();
        // Example: a stored size of 30 sets progress 20. The change listener is attached only
        // afterwards, so this call does not fire it.
        seekbar.setProgress(penSize - 10);
        // Set initial text of the TextView to the current pen size.
        valueView.setText(penSize + "");
        builder.setIcon(R.drawable.selector_pen);
        builder.setTitle(R.string.dialog_pensize_title);
        builder.setView(parent);
        seekbar.setOnSeekBarChangeListener(new PenSizeChangeListener(valueView));
        // The dismiss listener is what saves the size, so closing with Back or an outside tap also
        // keeps the change.
        builder.setOnDismissListener(new PenSizeDismissListener());
        builder.show();
    }

    static void showAboutDialog(final Activity activity) {
        // Holo theme before Lollipop, Material from Lollipop on.
        final Context theme = new ContextThemeWrapper(activity,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
                        android.R.style.Theme_Holo : android.R.style.Theme_Material);
        final AlertDialog.Builder builder = new AlertDialog.Builder(theme);
        builder.setTitle(R.string.app_name);
        // Html.fromHtml turns the br tags into line breaks in the dialog message.
        builder.setMessage(Html.fromHtml("by: Example Developer<br><br>" +
                "Screen Off Note allows you to doodle, write or draw simple ideas " +
                "or info quickly right on your lockscreen.<br>" +
                "The app is run when you pull out the spen so it is only for Samsung " +
                "Galaxy Note devices.<br> Notes are saved as action memos which you can " +
                "open in S Note app. Make sure you have S Note app installed."));
        builder.setPositiveButton("Close", new CloseAboutListener());
        // The negative button carries the My Apps action rather than a cancel.
        builder.setNegativeButton("My Apps", new OpenMyAppsListener(activity));
        builder.show();
    }

    static void showUninstallDialog(final Activity activity) {
        // OK hands over to UninstallListener, which drops device admin first when it is active.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.uninstall_title)
                .setMessage(R.string.uninstall_message)
                .setPositiveButton(android.R.string.ok, new UninstallListener(activity))
                .setNegativeButton(android.R.string.cancel, new CancelUninstallListener())
                .show();
    }

    static void showDetachmentDialog(final Activity activity) {
        // OK runs ResetDetachmentListener, which writes a system setting; No only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.detachment_option_title)
                .setMessage(R.string.detachment_option_message)
                .setPositiveButton(android.R.string.ok, new ResetDetachmentListener(activity))
                .setNegativeButton(android.R.string.no, new CancelDetachmentListener())
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devicePolicy = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        prefs = new AppPreferences(this);
        // Only on first creation. After a configuration change, the fragment manager restores the
        // existing SettingsFragment itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
