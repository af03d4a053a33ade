package com.samsung.vip.engine.a;

import android.graphics.PointF;

/**
 * Stores a PointF and five float values in private fields. Each value is written by one overload
 * and read back by a no-argument method, but the letters do not line up: a(float) sets what b()
 * returns, b(float) sets what c() returns, and so on through e(float) and f().
 */
public class b {
    private PointF a;
    private float b;
    private float c;
    private float d;
    private float e;
    private float f;

    public PointF a() {
        return this.a;
    }

    public void a(float value) {
        this.b = value;
    }

    public void a(PointF point) {
        this.a = point;
    }

    public float b() {
        return this.b;
    }

    public void b(float value) {
        this.c = value;
    }

    public float c() {
        return this.c;
    }

    public void c(float value) {
        this.d = value;
    }

    public float d() {
        return this.d;
    }

    public void d(float value) {
        this.e = value;
    }

    public float e() {
        return this.e;
    }

    public void e(float value) {
        this.f = value;
    }

    public float f() {
        return this.f;
    }
}
