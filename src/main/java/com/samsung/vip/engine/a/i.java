/*
 * Holds three Points, three ints and two floats in public fields, with overloaded setters and
 * getters that compute nothing. The pairing is offset from the names: a(int) and a() use h, b(int)
 * and e() use d, and c(int) and f() use e. a(float) and g() use f, b(float) and h() use g, and the
 * Point setters a, b and c are read back by b(), c() and d().
 */
package com.samsung.vip.engine.a;

import android.graphics.Point;

public class i {
    public Point a;
    public Point b;
    public Point c;
    public int d;
    public int e;
    public float f;
    public float g;
    public int h;

    public int a() {
        return this.h;
    }

    public void a(float value) {
        this.f = value;
    }

    public void a(int value) {
        this.h = value;
    }

    public void a(Point point) {
        this.a = point;
    }

    public Point b() {
        return this.a;
    }

    public void b(float value) {
        this.g = value;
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

    public void c(int value) {
        this.e = value;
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

    public int f() {
        return this.e;
    }

    public float g() {
        return this.f;
    }

    public float h() {
        return this.g;
    }
}
