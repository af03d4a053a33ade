package com.samsung.android.res;

public final class ResDrawable {
    /**
     * This field is not final, so callers read the current value and do not copy a constant.
     */
    public static int ic_launcher = 2130837504;
}
