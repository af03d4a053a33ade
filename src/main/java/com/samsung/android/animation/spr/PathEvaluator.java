/*
 * Morphs a whole path between two key paths. Each anchor and both of its handles are linearly
 * interpolated, index by index, into the target's points, and the path is refreshed afterwards.
 * lerp and lerpFloat compute the same value here.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathEvaluator extends BaseEvaluator {
    static final String SPR_TAG = "SPRAnimationPathEvaluator";

    public PathEvaluator(Object pathState) {
        super(pathState, null);
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        int i;
        Path2 path = (Path2) this.target;
        ArrayList pointsList = path.points;
        ArrayList startList = ((Path2) start).points;
        ArrayList endList = ((Path2) end).points;
        // The target's point count drives the loop, so the start and end paths must have at least
        // that many points.
        int count = pointsList.size();
        for (i = 0; i < count; i++) {
            PathPoint point = (PathPoint) pointsList.get(i);
            PathPoint startPoint = (PathPoint) startList.get(i);
            PathPoint endPoint = (PathPoint) endList.get(i);
            point.x = lerp(t, startPoint.x, endPoint.x);
            point.y = lerpFloat(t, startPoint.y, endPoint.y);
            point.inX = lerp(t, startPoint.inX, endPoint.inX);
            point.inY = lerpFloat(t, startPoint.inY, endPoint.inY);
            point.outX = lerp(t, startPoint.outX, endPoint.outX);
            point.outY = lerpFloat(t, startPoint.outY, endPoint.outY);
        }
        // Called once, after every point of this frame has been written.
        path.refresh();
        return path;
    }
}
