package com.samsung.android.sdk.pen;

/**
 * Stand-in for the pen SDK, which is not here: the pen that new strokes are drawn with.
 */
public class SpenSettingPenInfo {
    public int color;
    public float size;
    public String name;
}
