package com.samsung.android.res;

public final class R {

    /**
     * Declares no members and cannot be subclassed.
     */
    public static final class attr {
    }

    public static final class drawable {
        /**
         * This field is not final, so callers read the current value and do not copy a constant.
         */
        public static int ic_launcher = 2130837504;
    }

    /**
     * Declares no members and cannot be subclassed.
     */
    public static final class id {
    }

    public static final class string {
        /**
         * This field is not final, so callers read the current value and do not copy a constant.
         */
        public static int app_name = 2130903040;
    }

    public static final class style {
        /**
         * These fields are not final, so callers read the current values and do not copy
         * constants.
         */
        public static int AppBaseTheme = 2130968576;
        public static int AppTheme = 2130968577;
    }
}
