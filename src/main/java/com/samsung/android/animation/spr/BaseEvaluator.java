/*
 * Shared base for the animation evaluators. It holds the object that each subclass changes on
 * every frame, plus an optional element state. It also supplies linear interpolation for floats
 * and for packed ARGB colours. Subclasses implement evaluate, write their results into the target,
 * and can hand the element state back to the renderer through releasePathState.
 */
package com.samsung.android.animation.spr;

import android.animation.TypeEvaluator;

import com.samsung.android.shader.element.ElementBase;
import com.samsung.android.animvector.render.AnimationRenderer;

public abstract class BaseEvaluator implements TypeEvaluator {
    protected Object target;
    protected ElementBase pathState;

    public BaseEvaluator(Object target, ElementBase pathState) {
        this.target = target;
        this.pathState = pathState;
    }

    /**
     * Returns v0 at t = 0 and v1 at t = 1, and extrapolates outside 0..1. For example, t = 1.5
     * from 0 to 10 gives 15.
     */
    protected float lerp(float t, float v0, float v1) {
        return ((v1 - v0) * t) + v0;
    }

    // Interpolates each ARGB channel separately.
    protected int lerpColor(float t, int v0, int v1) {
        // Example: t = 0.5 from 0xFF000000 to 0xFFFFFFFF keeps alpha at 255 and gives 127 for each
        // colour channel, because the int cast truncates 127.5.
        int a0 = (v0 >> 24) & 255;
        int r0 = (v0 >> 16) & 255;
        int g0 = (v0 >> 8) & 255;
        int b0 = v0 & 255;
        return ((a0 + (int) ((((v1 >> 24) & 255) - a0) * t)) << 24)
                | ((r0 + (int) ((((v1 >> 16) & 255) - r0) * t)) << 16)
                | (((int) ((((v1 >> 8) & 255) - g0) * t) + g0) << 8)
                | ((int) (((v1 & 255) - b0) * t) + b0);
    }

    /**
     * Does nothing when there is no element state; otherwise the renderer singleton receives it.
     */
    protected void releasePathState() {
        if (this.pathState != null) {
            AnimationRenderer.getInstance().release(this.pathState);
        }
    }

    protected float lerpFloat(float t, float v0, float v1) {
        return ((v1 - v0) * t) + v0;
    }
}
