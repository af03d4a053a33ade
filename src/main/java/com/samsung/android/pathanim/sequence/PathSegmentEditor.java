/*
 * Static helpers that set a point's type and controls in place, mostly turning it into a type 4
 * cubic. Two of them place controls at one and two thirds of the straight line between the
 * endpoints, so the cubic draws that line.
 */
package com.samsung.android.pathanim.sequence;

import com.samsung.android.shader.element.PathPoint;

public class PathSegmentEditor {
    /**
     * Marks target as type 3 and moves its first control onto its own endpoint.
     */
    public static void setCornerControls(PathPoint target, PathPoint source) {
        if (target == null)
            throw new NullPointerException();

        target.type = 3;
        target.control1X = target.x;
        target.control1Y = target.y;
    }

    public static void setCurveControls(PathPoint target, PathPoint source1, PathPoint source2) {
        if (target == null)
            throw new NullPointerException();

        // Example: source1 (0,0) and source2 (3,6) give dx 1 and dy 2, controls (1,2) and (2,4),
        // and target ends at (3,6).
        float dx = (source2.x - source1.x) / 3.0f;
        float dy = (source2.y - source1.y) / 3.0f;
        target.type = 4;
        target.x = source2.x;
        target.y = source2.y;
        target.control1X = source1.x + dx;
        target.control1Y = source1.y + dy;
        target.control2X = source2.x - dx;
        target.control2Y = source2.y - dy;
    }

    public static void setForwardControls(PathPoint target, PathPoint source) {
        if (target == null)
            throw new NullPointerException();

        // Uses the same thirds rule, but the line runs from source's endpoint to target's own,
        // which is kept.
        float dx = (target.x - source.x) / 3.0f;
        float dy = (target.y - source.y) / 3.0f;
        target.type = 4;
        target.control1X = source.x + dx;
        target.control1Y = source.y + dy;
        target.control2X = target.x - dx;
        target.control2Y = target.y - dy;
    }

    public static void setMirroredControls(PathPoint target, PathPoint source) {
        if (target == null)
            throw new NullPointerException();

        // Only the second control changes; it is copied from the first.
        target.type = 4;
        target.control2X = target.control1X;
        target.control2Y = target.control1Y;
    }
}
