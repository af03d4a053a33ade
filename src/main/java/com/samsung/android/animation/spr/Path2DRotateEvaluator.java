/*
 * Animates a rotation angle between the bounds set by setRange. It forwards each frame's angle, as
 * well as any pivot or direct progress, to an injected RotationTransform. The listener may be
 * null; evaluate then still computes and returns the angle.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.transform.RotationTransform;

public class Path2DRotateEvaluator extends BaseEvaluator {
    static final String SPR_TAG = "SPRAnimationPath2DRotateEvaluator";
    private final RotationTransform listener;
    private float startAngle;
    private float endAngle;

    public Path2DRotateEvaluator(Object resources, Object target, RotationTransform listener) {
        super(target, null);
        this.listener = listener;
    }

    public void setProgress(double progress) {
        if (this.listener != null) {
            this.listener.rotate(progress);
        }
    }

    public void setRange(float start, float end) {
        this.startAngle = start;
        this.endAngle = end;
    }

    public void notifyPosition(float x, float y) {
        if (this.listener != null) {
            this.listener.setPivot(x, y);
        }
    }

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        // Example: a range of 0 to 90 at fraction 0.5 gives 45.
        float angle = this.startAngle + ((this.endAngle - this.startAngle) * fraction);
        if (this.listener != null) {
            this.listener.rotate(angle);
        }
        return Float.valueOf(angle);
    }
}
