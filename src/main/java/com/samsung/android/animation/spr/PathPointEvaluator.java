/*
 * Moves only the anchor points of a path between two key paths, leaving the handles as they are,
 * and then refreshes the path. Points are matched by index, and the target's size sets how many
 * are read from start and end.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathPointEvaluator extends BaseEvaluator {
    static final String SPR_TAG = "SPRAnimationPathPointEvaluator";

    public PathPointEvaluator(Path2 pathState) {
        super(pathState, null);
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        int i;
        ArrayList pointsList = ((Path2) this.target).points;
        ArrayList startList = ((Path2) start).points;
        ArrayList endList = ((Path2) end).points;
        int count = pointsList.size();
        for (i = 0; i < count; i++) {
            PathPoint point = (PathPoint) pointsList.get(i);
            PathPoint startPoint = (PathPoint) startList.get(i);
            PathPoint endPoint = (PathPoint) endList.get(i);
            point.x = lerp(t, startPoint.x, endPoint.x);
            point.y = lerp(t, startPoint.y, endPoint.y);
        }
        ((Path2) this.target).refresh();
        // The same target instance is returned on every frame.
        return this.target;
    }
}
