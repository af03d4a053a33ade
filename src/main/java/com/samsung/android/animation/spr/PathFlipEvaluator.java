/*
 * Animates a flip of a path about its bounding box's center. The first half turns the start path
 * until it collapses onto the axis; the second half brings the end path in from the mirrored side.
 * A factor that depends on each point's distance from the axis adds a perspective-like stretch.
 * The flip bits choose the helper and the direction, and the constructor derives the center and
 * ratio from the bounds. evaluate rewrites every anchor and handle of the target each frame before
 * refreshing it, and subclasses reuse the point helpers.
 */
package com.samsung.android.animation.spr;

import android.graphics.PointF;

import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathFlipEvaluator extends BaseEvaluator {
    /**
     * With the bit tests below, FLIP_X (0) uses flipPointHorizontal turning forward and FLIP_Y (1)
     * uses it turning backward. FLIP_XY (2) uses flipPointVertical turning forward, and FLIP_NONE
     * (3) uses it turning backward.
     */
    public static final int FLIP_NONE = 3;
    public static final int FLIP_X = 0;
    public static final int FLIP_XY = 2;
    public static final int FLIP_Y = 1;
    protected static final int MASK_HORIZONTAL = 1;
    protected static final int MASK_VERTICAL = 2;
    static final String SPR_TAG = "SPRAnimationPathFlipEvaluator";
    /**
     * This field is static, so setScale on any instance changes it for all instances. It only
     * reaches ratio in constructors that run afterwards.
     */
    protected static double scale = 1.0d;
    protected float centerX;
    protected float centerY;
    protected int flags;
    /**
     * Perspective strength: scale divided by the box height when bit 2 is clear, or by the width
     * when it is set. For example, scale 1 and height 200 give 0.005.
     */
    protected float ratio;

    public PathFlipEvaluator(Path2 pathState, float left, float top, float right, float bottom, int flip) {
        super(pathState, null);
        this.flags = flip;
        this.centerX = (left + right) / 2.0f;
        this.centerY = (top + bottom) / 2.0f;
        if ((this.flags & 2) == 0) {
            this.ratio = (float) (scale / ((double) (bottom - top)));
        } else {
            this.ratio = (float) (scale / ((double) (right - left)));
        }
    }

    public PathFlipEvaluator setScale(double scale) {
        PathFlipEvaluator.scale = scale;
        return this;
    }

    // Rotates the point around the vertical center axis with a perspective factor.
    protected void flipPointHorizontal(PointF newPoint, float x, float y, double cos, double sin, float offset) {
        // offset is 1 or -1; -1 first mirrors the point across the center, so the end path enters
        // from the opposite side. Example: center 0, ratio 0.01, x 50 and a turn of pi/3 (cos 0.5,
        // sin about 0.866) give translate about 1.433 and a new x of about 35.8.
        float moveX = (x - this.centerX) * offset;
        float moveY = y - this.centerY;
        double translate = 1.0d + moveX * sin * this.ratio;
        newPoint.x = (float) (moveX * cos * translate + this.centerX);
        // y keeps its value and is shifted by moveY * moveX * sin * ratio * translate. Points far
        // from both center lines move most, and points on either center line keep their y.
        newPoint.y = (float) (moveY * (moveX * sin) * this.ratio * translate + y);
    }

    // Rotates the point around the horizontal center axis with a perspective factor.
    protected void flipPointVertical(PointF newPoint, float x, float y, double cos, double sin, float offset) {
        // Mirror image of flipPointHorizontal: here offset mirrors y across the center, and x
        // receives the skew.
        float moveX = x - this.centerX;
        float moveY = (y - this.centerY) * offset;
        double translate = 1.0d + moveY * sin * this.ratio;
        newPoint.x = (float) (moveY * sin * moveX * this.ratio * translate + x);
        newPoint.y = (float) (moveY * cos * translate + this.centerY);
    }

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        int i;
        Path2 path = (Path2) this.target;
        ArrayList pointsList = path.points;
        ArrayList startList = ((Path2) start).points;
        ArrayList endList = ((Path2) end).points;
        // Half a turn over the whole animation. Fraction 0.5 gives pi/2, where cos is 0 and every
        // point collapses onto the axis; that is where the code switches from the start path to
        // the end path.
        double rotation = 3.141592653589793d * ((double) fraction);
        // Bit 1 reverses the turning direction.
        if ((this.flags & 1) == 1) {
            rotation *= -1.0d;
        }
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        // One scratch point is reused for all calls in this frame. Each result is copied out
        // before the next call overwrites it.
        PointF newPoint = new PointF();
        int count = pointsList.size();
        for (i = 0; i < count; i++) {
            PathPoint point = (PathPoint) pointsList.get(i);
            PathPoint startPoint = (PathPoint) startList.get(i);
            PathPoint endPoint = (PathPoint) endList.get(i);
            // Bit 2 clear picks the horizontal helper and set picks the vertical one; the same
            // test chooses height or width for ratio in the constructor.
            if ((this.flags & 2) == 0) {
                // Before the midpoint, the start path is turned with offset 1.
                if (fraction < 0.5f) {
                    flipPointHorizontal(newPoint, startPoint.x, startPoint.y, cos, sin, 1.0f);
                    point.x = newPoint.x;
                    point.y = newPoint.y;
                    flipPointHorizontal(newPoint, startPoint.inX, startPoint.inY, cos, sin, 1.0f);
                    point.inX = newPoint.x;
                    point.inY = newPoint.y;
                    flipPointHorizontal(newPoint, startPoint.outX, startPoint.outY, cos, sin, 1.0f);
                    point.outX = newPoint.x;
                    point.outY = newPoint.y;
                } else {
                    // From 0.5 on, the end path is used, mirrored with offset -1 and turned past
                    // pi/2. At fraction 1, cos is -1 and cancels the mirror and sin is 0, so the
                    // end path lands unchanged.
                    flipPointHorizontal(newPoint, endPoint.x, endPoint.y, cos, sin, -1.0f);
                    point.x = newPoint.x;
                    point.y = newPoint.y;
                    flipPointHorizontal(newPoint, endPoint.inX, endPoint.inY, cos, sin, -1.0f);
                    point.inX = newPoint.x;
                    point.inY = newPoint.y;
                    flipPointHorizontal(newPoint, endPoint.outX, endPoint.outY, cos, sin, -1.0f);
                    point.outX = newPoint.x;
                    point.outY = newPoint.y;
                }
            } else if (fraction < 0.5f) {
                flipPointVertical(newPoint, startPoint.x, startPoint.y, cos, sin, 1.0f);
                point.x = newPoint.x;
                point.y = newPoint.y;
                flipPointVertical(newPoint, startPoint.inX, startPoint.inY, cos, sin, 1.0f);
                point.inX = newPoint.x;
                point.inY = newPoint.y;
                flipPointVertical(newPoint, startPoint.outX, startPoint.outY, cos, sin, 1.0f);
                point.outX = newPoint.x;
                point.outY = newPoint.y;
            } else {
                flipPointVertical(newPoint, endPoint.x, endPoint.y, cos, sin, -1.0f);
                point.x = newPoint.x;
                point.y = newPoint.y;
                flipPointVertical(newPoint, endPoint.inX, endPoint.inY, cos, sin, -1.0f);
                point.inX = newPoint.x;
                point.inY = newPoint.y;
                flipPointVertical(newPoint, endPoint.outX, endPoint.outY, cos, sin, -1.0f);
                point.outX = newPoint.x;
                point.outY = newPoint.y;
            }
        }
        path.refresh();
        // Returns the changed target itself.
        return this.target;
    }
}
