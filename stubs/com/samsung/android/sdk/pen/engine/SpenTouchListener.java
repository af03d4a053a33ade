package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the pen SDK, which is not here: sees each touch on the surface before the surface
 * draws or erases with it.
 */
public interface SpenTouchListener {
    boolean onTouch(View view, MotionEvent event);
}
