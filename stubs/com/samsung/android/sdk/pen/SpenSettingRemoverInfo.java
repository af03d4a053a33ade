package com.samsung.android.sdk.pen;

/**
 * Stand-in for the pen SDK, which is not here: the eraser. A touch erases the strokes within size
 * pixels of it.
 */
public class SpenSettingRemoverInfo {
    public float size;
    public int type;
}
