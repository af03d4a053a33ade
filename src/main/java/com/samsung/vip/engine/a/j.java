/*
 * Stores an ordered pair of Points, with accessors and an equality test that can ignore direction.
 */
package com.samsung.vip.engine.a;

import android.graphics.Point;

public class j {
    public Point a;
    public Point b;

    public Point a() {
        return a;
    }

    public void a(Point value) {
        this.a = value;
    }

    // Compares both end points; with isBiDirection the reversed order matches too.
    public boolean a(j another, boolean isBiDirection) {
        // Example: this (0,0)->(5,5) against another (5,5)->(0,0) returns true here but false in
        // the one-way branch. Matching uses Point.equals, so coordinates must be exactly equal.
        if (isBiDirection) {
            if ((a().equals(another.a()) && b().equals(another.b())) ||
                    (a().equals(another.b()) && b().equals(another.a()))) {
                return true;
            }
        } else {
            if (a().equals(another.a()) && b().equals(another.b())) {
                return true;
            }
        }

        return false;
    }

    public Point b() {
        return b;
    }

    public void b(Point value) {
        this.b = value;
    }
}
