package com.samsung.android.sdk;

/**
 * Stand-in for the pen SDK, which is not here: raised when the SDK cannot run on this device. The
 * type tells why.
 */
public class SsdkUnsupportedException extends Exception {
    public static final int VENDOR_NOT_SUPPORTED = 0;

    private final int type;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
