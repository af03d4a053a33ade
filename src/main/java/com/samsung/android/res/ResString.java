package com.samsung.android.res;

public final class ResString {
    /**
     * This field is not final, so callers read the current value and do not copy a constant.
     */
    public static int app_name = 2130903040;
}
