/*
 * Builds PathPoint lists for closed circle contours from tables of unit coordinates, which are
 * scaled by size and offset by the center. Each table holds a start point followed by cubic
 * segments; the two tables differ only in how many cubics they hold.
 */
package com.samsung.android.pathanim.sequence;

import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathPointFactory {
    /**
     * buildCirclePoints treats SHAPE_TYPE_NONE, SHAPE_TYPE_ROUNDED and any unknown value the same
     * way; only SHAPE_TYPE_CIRCLE selects the four-cubic table.
     */
    protected static final int SHAPE_TYPE_NONE = 0;
    protected static final int SHAPE_TYPE_CIRCLE = 1;
    protected static final int SHAPE_TYPE_ROUNDED = 2;

    /**
     * The first pair is the move-to point, and each following group of six floats is x1, y1, x2,
     * y2, x, y. That makes 26 floats, or 4 cubics, and the last cubic ends back on the start point
     * (0, -1).
     */
    private static final float[] CUBIC_CIRCLE_POINTS = {
        0f, -1f,
        -0.5522848f, -1f, -1f, -0.5522848f, -1f, 0f,
        -1f, 0.5522848f, -0.5522848f, 1f, 0f, 1f,
        0.5522848f, 1f, 1f, 0.5522848f, 1f, 0f,
        1f, -0.5522848f, 0.5522848f, -1f, 0f, -1f,
    };
    /**
     * The same layout with 50 floats gives 8 cubics, which also end back on (0, -1).
     */
    private static final float[] OCTANT_CIRCLE_POINTS = {
        0f, -1f,
        -0.2761424f, -1f, -0.52614236f, -0.8880712f, -0.70710677f, -0.70710677f,
        -0.8880712f, -0.52614236f, -1f, -0.2761424f, -1f, 0f,
        -1f, 0.2761424f, -0.8880712f, 0.52614236f, -0.70710677f, 0.70710677f,
        -0.52614236f, 0.8880712f, -0.2761424f, 1f, 0f, 1f,
        0.2761424f, 1f, 0.52614236f, 0.8880712f, 0.70710677f, 0.70710677f,
        0.8880712f, 0.52614236f, 1f, 0.2761424f, 1f, 0f,
        1f, -0.2761424f, 0.8880712f, -0.52614236f, 0.70710677f, -0.70710677f,
        0.52614236f, -0.8880712f, 0.2761424f, -1f, 0f, -1f,
    };

    /**
     * Creates a list of PathPoints for a circle having center (centerX, centerY)
     * and radius size, built from the point table of the given shape type
     * (SHAPE_TYPE_CIRCLE, otherwise the rounded table); the closed contour is added repeat times.
     */
    protected static ArrayList buildCirclePoints(float centerX, float centerY, float size,
                                              int shapeType, int repeat) {
        // Each repeat adds 6 points (circle table) or 10 points (other table); a repeat of 0
        // returns an empty list. For example, center (50, 40), size 10 and SHAPE_TYPE_CIRCLE put
        // the move-to at (50, 30) and end the first cubic at (40, 40).
        ArrayList pointList = new ArrayList();
        float[] circlePoints;
        switch (shapeType) {
            case SHAPE_TYPE_CIRCLE:
                circlePoints = CUBIC_CIRCLE_POINTS;
                break;
            case SHAPE_TYPE_ROUNDED:
            default:
                circlePoints = OCTANT_CIRCLE_POINTS;
                break;
        }
        for (int i = 0; i < repeat; i++) {
            PathPoint pointMoveTo = new PathPoint();
            pointMoveTo.command = 1; // move to
            pointMoveTo.x = centerX + circlePoints[0] * size;
            pointMoveTo.y = centerY + circlePoints[1] * size;
            pointList.add(pointMoveTo);
            // Each pass reads six floats, so the table length minus two must be a multiple of six;
            // both tables meet this rule.
            for (int j = 2; j < circlePoints.length; ) {
                PathPoint move = new PathPoint();
                move.command = 4; // cubic to
                move.x1 = centerX + circlePoints[j++] * size;
                move.y1 = centerY + circlePoints[j++] * size;
                move.x2 = centerX + circlePoints[j++] * size;
                move.y2 = centerY + circlePoints[j++] * size;
                move.x = centerX + circlePoints[j++] * size;
                move.y = centerY + circlePoints[j++] * size;
                pointList.add(move);
            }
            PathPoint pointClose = new PathPoint();
            pointClose.command = 6; // close
            pointList.add(pointClose);
        }
        return pointList;
    }
}
