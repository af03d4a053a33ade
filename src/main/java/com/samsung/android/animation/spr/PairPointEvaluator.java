/*
 * Animates a translation offset between a start point and an end point by driving a
 * TranslationTransform built from the source and target. setStart stores and applies the start
 * offset at once, while setEnd only stores the end. evaluate interpolates both coordinates by
 * progress and pushes them into the transform, ignoring the animator's start and end values.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.transform.TranslationTransform;
import com.samsung.android.spr.drawable.document.AnimationTarget;

public class PairPointEvaluator extends BaseEvaluator {
    /**
     * Starts at zero offset if setStart is never called.
     */
    private final FloatPoint startPoint = new FloatPoint(0.0f, 0.0f);
    private final FloatPoint endPoint = new FloatPoint();
    private final TranslationTransform listener;

    public PairPointEvaluator(Object source, Object target) {
        super(target, null);
        this.listener = new TranslationTransform((AnimationTarget) source, (AnimationTarget) target);
    }

    public void setStart(float offsetX, float offsetY) {
        if (this.listener != null) {
            this.startPoint.x = offsetX;
            this.startPoint.y = offsetY;
            this.listener.translate(offsetX, offsetY);
        }
    }

    public void setEnd(float offsetX, float offsetY) {
        this.endPoint.x = offsetX;
        this.endPoint.y = offsetY;
    }

    @Override
    public Object evaluate(float progress, Object startPoint, Object endPoint) {
        // Example: start 10, end 30 and progress 0.25 give 10 + 20 * 0.25 = 15.
        float offsetX = this.startPoint.x + ((this.endPoint.x - this.startPoint.x) * progress);
        float offsetY = this.startPoint.y + ((this.endPoint.y - this.startPoint.y) * progress);
        this.listener.translate(offsetX, offsetY);
        return Boolean.valueOf(true);
    }
}
