/*
 * Models a line as y = mA*x + mB, built from a slope and intercept, from a slope and a point, or
 * from two points. For a given point it finds the foot of the perpendicular, the distance to it,
 * or the perpendicular line itself. Distances use the owning SpenStrokeAnimation's getDistance.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;

class SpenStrokeAnimation$Line {
    float mA;
    float mB;
    final SpenStrokeAnimation mAnimation;

    public SpenStrokeAnimation$Line(SpenStrokeAnimation animation, float a, float b) {
        super();
        this.mAnimation = animation;
        this.mA = a;
        this.mB = b;
    }

    public SpenStrokeAnimation$Line(SpenStrokeAnimation animation, float a, PointF point) {
        super();
        this.mAnimation = animation;
        this.mA = a;
        // Intercept chosen so the line passes through point.
        this.mB = point.y - point.x * a;
    }

    public SpenStrokeAnimation$Line(SpenStrokeAnimation animation, PointF p1, PointF p2) {
        super();
        this.mAnimation = animation;
        // Slope taken from the two points; the intercept then makes the line pass through p1.
        this.mA = (p1.y-p2.y)/(p1.x-p2.x);
        this.mB = p1.y - this.mA*p1.x;
    }

    /**
     * Projects the point onto the line along its perpendicular. For example, with mA 1, mB 0 and
     * point (2,0): x = (2+1*(0-0))/(1+1) = 1, the foot is (1,1) and the distance is sqrt 2.
     */
    public float getOrthogonalDistance(PointF point) {
        PointF orthogonalPoints = new PointF(0,0);
        orthogonalPoints.x = (point.x+this.mA*(point.y- this.mB))/(1+this.mA*this.mA);
        orthogonalPoints.y = this.mA*orthogonalPoints.x+this.mB;
        return this.mAnimation.getDistance(orthogonalPoints,point);
    }

    /**
     * The perpendicular slope is -1/mA and its intercept makes it pass through point: with mA 2
     * and point (2,1), the slope is -0.5 and mB is 1+2/2 = 2.
     */
    public SpenStrokeAnimation$Line getOrthogonalLine(PointF point) {
        SpenStrokeAnimation$Line orthogonalLine = new SpenStrokeAnimation$Line(this.mAnimation,0,0);
        orthogonalLine.mB = point.y+point.x/this.mA;
        orthogonalLine.mA = -1/this.mA;
        return orthogonalLine;
    }

    /**
     * Same foot of the perpendicular that getOrthogonalDistance measures to, returned here instead
     * of the distance.
     */
    public PointF getOrthogonalPoints(PointF point) {
        PointF orthogonalPoints = new PointF(0,0);
        orthogonalPoints.x = (point.x+this.mA*(point.y- this.mB))/(1+this.mA*this.mA);
        orthogonalPoints.y = this.mA*orthogonalPoints.x+this.mB;
        return orthogonalPoints;
    }
}
