/*
 * Keeps a Point, two ints and two floats in public fields, and computes nothing. The setters are
 * overloaded by type, so a(float) sets d while a(int) sets b, and b(float) sets e while b(int)
 * sets c. Each getter returns the field with its own letter.
 */
package com.samsung.vip.engine.a;

import android.graphics.Point;

public class h {
    public Point a;
    public int b;
    public int c;
    public float d;
    public float e;

    public Point a() {
        return this.a;
    }

    public void a(float value) {
        this.d = value;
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

    public void b(float value) {
        this.e = value;
    }

    public void b(int value) {
        this.c = value;
    }

    public int c() {
        return this.c;
    }

    public float d() {
        return this.d;
    }

    public float e() {
        return this.e;
    }
}
