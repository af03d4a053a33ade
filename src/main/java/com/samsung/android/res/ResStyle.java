package com.samsung.android.res;

public final class ResStyle {
    /**
     * These fields are not final, so callers read the current values and do not copy constants.
     */
    public static int AppBaseTheme = 2130968576;
    public static int AppTheme = 2130968577;
}
