package com.samsung.android.sdk.pen;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

/**
 * Stand-in for the pen SDK, which is not here: its entry point. It runs on the pen maker's own
 * devices only, and reports the pen from the device's features.
 */
public class Spen {
    public static final int DEVICE_PEN = 0;

    private Context context;

    /**
     * The cache size and mode are kept for the caller; the stand-in has no cache to size.
     */
    public void initialize(Context context, int cacheSize, int mode) throws SsdkUnsupportedException {
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException(Build.MANUFACTURER + " devices are not supported",
                    SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
        this.context = context;
    }

    public boolean isFeatureEnabled(int feature) {
        return feature == DEVICE_PEN
                && context.getPackageManager().hasSystemFeature("com.sec.feature.spen_usp");
    }
}
