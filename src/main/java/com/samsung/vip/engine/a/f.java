/*
 * Pairs a Point with an int. Both fields are public, so the accessors are optional.
 */
package com.samsung.vip.engine.a;

import android.graphics.Point;

public class f {
    public Point a;
    public int b;

    public Point a() {
        return this.a;
    }

    public void a(int value) {
        this.b = value;
    }

    public void a(Point point) {
        this.a = point;
    }

    public int b() {
        return this.b;
    }
}
