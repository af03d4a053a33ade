package com.samsung.android.res;

public final class BuildConfig {
    public final static boolean ENABLED = true;
}
