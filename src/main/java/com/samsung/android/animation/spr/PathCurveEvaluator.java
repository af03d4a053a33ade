/*
 * Morphs only the in and out control-handle coordinates of a path between two key paths, leaving
 * the anchor positions unchanged, and then refreshes the path. The target, start and end paths are
 * matched point by point by index.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathCurveEvaluator extends BaseEvaluator {
    static final String SPR_TAG = "SPRAnimationPathCurveEvaluator";

    public PathCurveEvaluator(Path2 pathState) {
        super(pathState, null);
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        int i;
        ArrayList pointsList = ((Path2) this.target).points;
        ArrayList startList = ((Path2) start).points;
        ArrayList endList = ((Path2) end).points;
        // The count comes from the target, so the start and end paths need at least as many
        // points, or get throws.
        int count = pointsList.size();
        for (i = 0; i < count; i++) {
            PathPoint point = (PathPoint) pointsList.get(i);
            PathPoint startPoint = (PathPoint) startList.get(i);
            PathPoint endPoint = (PathPoint) endList.get(i);
            point.inX = lerp(t, startPoint.inX, endPoint.inX);
            point.inY = lerp(t, startPoint.inY, endPoint.inY);
            point.outX = lerp(t, startPoint.outX, endPoint.outX);
            point.outY = lerp(t, startPoint.outY, endPoint.outY);
        }
        ((Path2) this.target).refresh();
        // Returns the same changed target object on every frame rather than a new path.
        return this.target;
    }
}
