/*
 * Holds three Points and two ints in public fields, and the accessor names are shifted from the
 * field names. a(int) and a() use e, and b(int) and e() use d. The a, b and c Point setters fill
 * the fields that b(), c() and d() return.
 */
package com.samsung.vip.engine.a;

import android.graphics.Point;

public class g {
    public Point a;
    public Point b;
    public Point c;
    public int d;
    public int e;

    public int a() {
        return this.e;
    }

    public void a(int value) {
        this.e = value;
    }

    public void a(Point point) {
        this.a = point;
    }

    public Point b() {
        return this.a;
    }

    public void b(int value) {
        this.d = value;
    }

    public void b(Point point) {
        this.b = point;
    }

    public Point c() {
        return this.b;
    }

    public void c(Point point) {
        this.c = point;
    }

    public Point d() {
        return this.c;
    }

    public int e() {
        return this.d;
    }
}
