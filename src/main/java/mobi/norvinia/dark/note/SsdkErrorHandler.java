/*
 * Turns a pen SDK setup failure into a long toast and a finished activity.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;

final class SsdkErrorHandler {
    /**
     * Tells why the pen SDK can't run and closes the activity. Returns true, as setup can't go on
     * without the SDK.
     */
    static boolean handle(Activity activity, SsdkUnsupportedException e) {
        // The vendor case gets its own prefix, which MainActivityTest checks; any other failure
        // type reads as a general SDK error, and both are followed by the exception message.
        String why = e.getType() == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED
                ? "This device is not supported: " : "Cannot use the pen SDK: ";
        Toast.makeText(activity.getApplicationContext(), why + e.getMessage(), Toast.LENGTH_LONG).show();
        activity.finish();
        return true;
    }
}
