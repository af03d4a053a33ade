/*
 * Morphs a path between two key paths while rotating it about a fixed center. Each anchor and
 * handle is first interpolated by t and then rotated by an angle that also grows with t. The flag
 * bits set the direction and whether the sweep is a half turn or a quarter turn. The target path
 * is rewritten and refreshed on every frame.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathRotateEvaluator extends BaseEvaluator {
    /**
     * ROTATE_ONE sets the full bit (half turn) and ROTATE_FLIP sets the reverse bit (quarter turn
     * backward). ROTATE_REVERSE sets both (half turn backward), and ROTATE_NONE gives a quarter
     * turn forward.
     */
    public static final byte ROTATE_NONE = (byte) 0;
    public static final byte ROTATE_ONE = (byte) 1;
    public static final byte ROTATE_FLIP = (byte) 4;
    public static final byte ROTATE_REVERSE = (byte) 5;
    static final byte FLAG_REVERSE = (byte) 4;
    static final byte FLAG_FULL = (byte) 1;
    static final String SPR_TAG = "SPRAnimationPathRotateEvaluator";
    float centerX;
    float centerY;
    byte flags;

    public PathRotateEvaluator(Path2 pathState, float x, float y, byte flip) {
        super(pathState, null);
        this.centerX = x;
        this.centerY = y;
        this.flags = flip;
    }

    /**
     * 2D rotation about (centerX, centerY). For example, with center 0,0, the point (1,0) with cos
     * 0 and sin 1 maps to (0,1) through rotatedX and rotatedY.
     */
    private float rotatedX(float x, float y, float cos, float sin) {
        return ((((x - this.centerX) * cos) - ((y - this.centerY) * sin)) + this.centerX);
    }

    private float rotatedY(float x, float y, float cos, float sin) {
        return ((((x - this.centerX) * sin) + ((y - this.centerY) * cos)) + this.centerY);
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        Path2 path = (Path2) this.target;
        ArrayList pointsList = path.points;
        ArrayList startList = ((Path2) start).points;
        ArrayList endList = ((Path2) end).points;
        // t = 1 gives pi, a half turn, and t = 0 gives no rotation, so the first frame shows the
        // start path unrotated.
        double rotation = 3.141592653589793d * ((double) t);
        if ((this.flags & FLAG_REVERSE) == FLAG_REVERSE) {
            rotation *= -1.0d;
        }
        // Without the full flag only a quarter turn is made.
        if ((this.flags & FLAG_FULL) != FLAG_FULL) {
            rotation *= 0.5d;
        }
        // cos and sin are computed once per frame and shared by every point.
        float cos = (float) Math.cos(rotation);
        float sin = (float) Math.sin(rotation);
        int count = pointsList.size();
        for (int i = 0; i < count; i++) {
            PathPoint point = (PathPoint) pointsList.get(i);
            PathPoint startPoint = (PathPoint) startList.get(i);
            PathPoint endPoint = (PathPoint) endList.get(i);
            // Interpolation happens before rotation, so the morph is computed in unrotated space
            // and then turned as a whole.
            float lastX = lerp(t, startPoint.x, endPoint.x);
            float lastY = lerpFloat(t, startPoint.y, endPoint.y);
            point.x = rotatedX(lastX, lastY, cos, sin);
            point.y = rotatedY(lastX, lastY, cos, sin);
            float inX = lerp(t, startPoint.inX, endPoint.inX);
            float inY = lerpFloat(t, startPoint.inY, endPoint.inY);
            point.inX = rotatedX(inX, inY, cos, sin);
            point.inY = rotatedY(inX, inY, cos, sin);
            float outX = lerp(t, startPoint.outX, endPoint.outX);
            float outY = lerpFloat(t, startPoint.outY, endPoint.outY);
            point.outX = rotatedX(outX, outY, cos, sin);
            point.outY = rotatedY(outX, outY, cos, sin);
        }
        path.refresh();
        return path;
    }
}
