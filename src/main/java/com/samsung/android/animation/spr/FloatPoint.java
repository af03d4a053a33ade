/*
 * Mutable x/y pair used for the translation evaluator's start and end offsets. The copy
 * constructor copies both coordinates instead of keeping a reference.
 */
package com.samsung.android.animation.spr;

public class FloatPoint {
    public float x;
    public float y;

    public FloatPoint() {
    }

    public FloatPoint(float x, float y) {
        set(x, y);
    }

    public FloatPoint(FloatPoint copy) {
        set(copy);
    }

    public final void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final void set(FloatPoint copy) {
        this.x = copy.x;
        this.y = copy.y;
    }
}
