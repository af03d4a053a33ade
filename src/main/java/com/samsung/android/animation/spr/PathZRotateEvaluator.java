/*
 * Turns a fixed end path about the bounding box's center using the inherited flip helpers. The
 * angle is t times the difference between the animator's start and end values. Unlike
 * PathFlipEvaluator, start and end are Float angles in units of half turns. The target is rebuilt
 * from the stored end path with offset 1 on every frame, so there is no switch at the midpoint.
 */
package com.samsung.android.animation.spr;

import android.graphics.PointF;

import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathZRotateEvaluator extends PathFlipEvaluator {
    static final String SPR_TAG2 = "SPRAnimationPathZRotateEvaluator";
    private final Path2 endPath;

    public PathZRotateEvaluator(Path2 start, Path2 end, float left, float top, float right, float bottom,
            int flip) {
        // The start path becomes the target that is rewritten, and the bounds set the center and
        // ratio as in the parent.
        super(start, left, top, right, bottom, flip);
        this.endPath = end;
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        Path2 path = (Path2) this.target;
        ArrayList pointsList = path.points;
        // Every frame reads the end path's points, so the target's point count must not exceed the
        // end path's.
        ArrayList endList = this.endPath.points;
        // Example: start 0, end 1 and t 0.5 give pi/2, while start 0, end 2 at t 1 give a full
        // turn. Both arguments must be Float or the cast throws.
        double rotation = 3.141592653589793d * t * ((Float) end - (Float) start);
        if ((this.flags & MASK_HORIZONTAL) == MASK_HORIZONTAL) {
            rotation *= -1.0d;
        }
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        PointF newPoint = new PointF();
        int count = pointsList.size();
        for (int i = 0; i < count; i++) {
            PathPoint point = (PathPoint) pointsList.get(i);
            PathPoint endPoint = (PathPoint) endList.get(i);
            if ((this.flags & 2) == 0) {
                flipPointHorizontal(newPoint, endPoint.x, endPoint.y, cos, sin, 1.0f);
                point.x = newPoint.x;
                point.y = newPoint.y;
                flipPointHorizontal(newPoint, endPoint.inX, endPoint.inY, cos, sin, 1.0f);
                point.inX = newPoint.x;
                point.inY = newPoint.y;
                flipPointHorizontal(newPoint, endPoint.outX, endPoint.outY, cos, sin, 1.0f);
                point.outX = newPoint.x;
                point.outY = newPoint.y;
            } else {
                flipPointVertical(newPoint, endPoint.x, endPoint.y, cos, sin, 1.0f);
                point.x = newPoint.x;
                point.y = newPoint.y;
                flipPointVertical(newPoint, endPoint.inX, endPoint.inY, cos, sin, 1.0f);
                point.inX = newPoint.x;
                point.inY = newPoint.y;
                flipPointVertical(newPoint, endPoint.outX, endPoint.outY, cos, sin, 1.0f);
                point.outX = newPoint.x;
                point.outY = newPoint.y;
            }
        }
        path.refresh();
        return this.target;
    }
}
