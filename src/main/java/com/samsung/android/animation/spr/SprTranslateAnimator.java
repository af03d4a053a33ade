/*
 * Animates a position through PairPointEvaluator from the source log toward the target log, using
 * one shared, mutable FloatPoint as the animator's value. setPosition sets the evaluator's start
 * point and updatePosition its end point. Callbacks reach an external listener only once
 * addListener has been called. In reverse mode each start() runs from the current position to
 * twice its coordinates.
 */
package com.samsung.android.animation.spr;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.samsung.android.spr.drawable.document.AnimationLog;

public class SprTranslateAnimator extends ValueAnimator implements Animator.AnimatorListener {
    private final AnimationLog source;
    private final PairPointEvaluator translateEvaluator;
    private final FloatPoint position;
    private AnimationLog target = null;
    private AnimatorListener listener;
    private boolean reverse;

    public SprTranslateAnimator(AnimationLog source, AnimationLog target,
        float sx, float sy, long duration) {
        super();
        this.source = source;
        this.target = target;

        position = new FloatPoint(sx, sy);
        translateEvaluator = new PairPointEvaluator(this.source, this.target);
        translateEvaluator.setEnd(position.x, position.y);
        this.setInterpolator(new LinearInterpolator());
        this.setDuration(duration);
        this.setObjectValues(position);
        this.setEvaluator(translateEvaluator);
    }

    public void setPosition(float sx, float sy) {
        if (translateEvaluator != null)
            translateEvaluator.setStart(sx, sy);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public void addListener(AnimatorListener listener) {
        // Each call also registers this object with the base class again, so after two calls every
        // callback reaches the stored listener twice.
        this.listener = listener;
        super.addListener(this);
    }

    public void updatePosition(float sx, float sy) {
        if (translateEvaluator != null) {
            position.x = sx;
            position.y = sy;
            translateEvaluator.setEnd(sx, sy);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null)
            listener.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null)
            listener.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null)
            listener.onAnimationStart(animation);
    }

    @Override
    public void start() {
        // Position (10, 20) runs from (10, 20) to (20, 40), and the point keeps the doubled value
        // for the next start().
        if (reverse) {
            translateEvaluator.setStart(position.x, position.y);
            position.x += position.x;
            position.y += position.y;
        }
        this.setObjectValues(position);
        if (translateEvaluator != null)
            translateEvaluator.setEnd(position.x, position.y);
        super.start();
    }
}
