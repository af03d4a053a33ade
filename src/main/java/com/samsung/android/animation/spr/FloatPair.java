/*
 * Mutable holder for two floats, used by the scale evaluator for its start and end factors. The
 * copy constructor and set(FloatPair) copy the values instead of keeping the other pair.
 */
package com.samsung.android.animation.spr;

public class FloatPair {
    public float first;
    public float second;

    public FloatPair() {
    }

    public FloatPair(float first, float second) {
        set(first, second);
    }

    public FloatPair(FloatPair copy) {
        set(copy);
    }

    public final void set(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public final void set(FloatPair copy) {
        this.first = copy.first;
        this.second = copy.second;
    }
}
