/*
 * Replaces Toast.makeText under Robolectric: ShadowToast builds the toast, then a TextView with
 * the platform's message id and the same text is set as its view.
 */
package mobi.norvinia.dark.note;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives Toast.makeText the view that the platform gives apps targeting below 30, a text view with
 * android.R.id.message, which MainActivity.showMessage styles.
 */
@Implements(Toast.class)
public class ToastViewShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Calls ShadowToast directly, because calling Toast.makeText here would land back in this
        // method.
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        toast.setView(message);
        return toast;
    }
}
