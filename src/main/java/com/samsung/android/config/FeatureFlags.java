/*
 * Holds one compile-time constant flag, set to true.
 */
package com.samsung.android.config;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
