/*
 * Runs as a short-lived activity that acts on the "action" extra of its launching intent. "share"
 * sends the file named by the "bitmap" extra to a chooser as an image stream. "delete" asks for
 * confirmation in a dialog. Every other value, including "pin" and "remind", only finishes.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import java.io.File;

public class ActionButtonReceiver extends Activity {
    public static final String startedFromLauncher = "started_from_launcher";
    /**
     * Set to this in onCreate and read by DeleteNoteListener to reach the notification service.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        final String action = getIntent().getStringExtra("action");
        // TextUtils.isEmpty treats a missing extra (null) the same as an empty string, so the
        // equals calls below never run on null.
        if (TextUtils.isEmpty(action)){
            finish();
        }
        else if (action.equals("share")){
            final String bitmapPath = getIntent().getStringExtra("bitmap");
            final Uri fileUri = Uri.fromFile(new File(bitmapPath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(Intent.createChooser(share, "Share image"));
            // The chooser runs as its own activity, so finishing right after starting it does not
            // close the chooser.
            finish();
        }
        else if (action.equals("pin")){
            finish();
        }
        else if (action.equals("remind")){
            finish();
        }
        else if (action.equals("delete")){
            final String snotePath = getIntent().getStringExtra("snote");
            final String bitmapPath = getIntent().getStringExtra("bitmap");
            // Defaults to 0 when the extra is absent, and DeleteNoteListener treats 0 as no
            // notification to cancel.
            final int id = getIntent().getIntExtra("id", 0);
            final Context theme =
                    new ContextThemeWrapper(context, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
                            android.R.style.Theme_Holo : android.R.style.Theme_Material);
            final AlertDialog.Builder builder = new AlertDialog.Builder(theme);
            // This branch does not call finish. The activity stays open behind the dialog, and
            // DeleteNoteListener finishes it after deleting.
            builder.setTitle(R.string.dialog_delete_title)
                    .setMessage(R.string.dialog_delete_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DeleteNoteListener(this, snotePath, bitmapPath, id))
                    .setNegativeButton(android.R.string.no, new CancelDeleteListener(this))
                    .show();
        }
        else finish();
    }
}
