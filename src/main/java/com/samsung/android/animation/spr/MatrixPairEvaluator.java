/*
 * Animates a scale from a start pair to an end pair by driving a ScalingTransform built from the
 * source and target. setStart records the start and applies it at once, while setEnd only stores
 * the end. Each evaluate call interpolates both axes by progress and pushes the result into the
 * transform. The animator's own start and end values are ignored.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.spr.animation.transform.ScalingTransform;
import com.samsung.android.spr.drawable.document.AnimationTarget;

public class MatrixPairEvaluator extends BaseEvaluator {
    /**
     * Defaults to the identity scale, so without setStart the animation starts from 1,1.
     */
    private final FloatPair startScale = new FloatPair(1.0f, 1.0f);
    private final FloatPair endScale = new FloatPair();
    private final ScalingTransform listener;

    public MatrixPairEvaluator(Object source, Object target) {
        super(target, null);
        this.listener = new ScalingTransform((AnimationTarget) source, (AnimationTarget) target);
    }

    public void setStart(float scaleX, float scaleY) {
        if (this.listener != null) {
            this.startScale.first = scaleX;
            this.startScale.second = scaleY;
            this.listener.scale(scaleX, scaleY);
        }
    }

    public void setEnd(float scaleX, float scaleY) {
        this.endScale.first = scaleX;
        this.endScale.second = scaleY;
    }

    public void setOffset(float centerX, float centerY) {
        if (this.listener != null) {
            this.listener.setPivot(centerX, centerY);
        }
    }

    @Override
    public Object evaluate(float progress, Object startPair, Object endPair) {
        // Example: start 1, end 3 and progress 0.5 give 1 + 2 * 0.5 = 2.
        float scaleX = this.startScale.first + ((this.endScale.first - this.startScale.first) * progress);
        float scaleY = this.startScale.second + ((this.endScale.second - this.startScale.second) * progress);
        this.listener.scale(scaleX, scaleY);
        // The return value carries no result; the scale is applied as a side effect.
        return Boolean.valueOf(true);
    }
}
