/*
 * Logging hooks with a fixed tag and a false debug switch; both log methods discard their message.
 */
package com.samsung.android.spr.animation;

public class AnimationLog {
    public static final boolean DEBUG = false;
    public static final String TAG = "SprAnimationLog";

    public static void logDebug(String msg) {
    }

    public static void logVerbose(String msg) {
    }
}
