/*
 * Overrides no callbacks of its own. getAdminComponent builds the ComponentName that
 * EnableAdminListener sends with its add-admin request.
 */
package mobi.norvinia.dark.note;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;

/**
 * Device admin, so that closing a note can lock the device again.
 */
public class DevAdmReceiver extends DeviceAdminReceiver {
    static ComponentName getAdminComponent(Context context) {
        return new ComponentName(context, DevAdmReceiver.class);
    }
}
