/*
 * Animates a scale through MatrixPairEvaluator from the start log toward the target log, with one
 * shared, mutable FloatPair starting at (1, 1) as the animator's only value. setSize and
 * updateScale move the evaluator's end and start sizes, updateTarget sets its offset, and the
 * animator registers itself so its callbacks reach one external listener. In reverse mode each
 * start() runs from the current size to double it.
 */
package com.samsung.android.animation.spr;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.samsung.android.spr.drawable.document.AnimationLog;

public class SprScaleAnimator extends ValueAnimator implements Animator.AnimatorListener {
    private final MatrixPairEvaluator scaleEvaluator;
    private final AnimationLog start;
    /**
     * The same object is passed to setObjectValues and changed in place by setSize and start().
     */
    private final FloatPair size;
    private AnimationLog target = null;
    private AnimatorListener listener;
    private boolean reverse;

    public SprScaleAnimator(AnimationLog start, AnimationLog target,
        long duration) {
        super();
        this.start = start;
        this.target = target;

        size = new FloatPair(1f, 1f);
        scaleEvaluator = new MatrixPairEvaluator(this.start, this.target);
        scaleEvaluator.setEnd(size.first, size.second);
        this.setInterpolator(new LinearInterpolator());
        this.setDuration(duration);
        this.setObjectValues(size);
        this.setEvaluator(scaleEvaluator);
        // Registered once, so callbacks can be forwarded.
        super.addListener(this);
    }

    public void setSize(float w, float h) {
        if (scaleEvaluator != null) {
            size.first = w;
            size.second = h;
            scaleEvaluator.setEnd(w, h);
        }
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public void addListener(AnimatorListener listener) {
        // Only the most recently set listener receives the forwarded callbacks.
        this.listener = listener;
    }

    @Override
    public void removeListener(AnimatorListener listener) {
        // Only clears the forwarded listener; the self-registration made in the constructor stays.
        if (this.listener == listener)
            this.listener = null;
    }

    public void updateScale(float sx, float sy) {
        if (scaleEvaluator != null)
            scaleEvaluator.setStart(sx, sy);
    }

    public void updateTarget(float xOffset, float yOffset) {
        if (scaleEvaluator != null)
            scaleEvaluator.setOffset(xOffset, yOffset);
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
    public void onAnimationRepeat(Animator animation) {
        if (listener != null)
            listener.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null)
            listener.onAnimationStart(animation);
    }

    @Override
    public void start() {
        // Size (1.5, 2) runs from (1.5, 2) to (3, 4), and the pair keeps the doubled value, so a
        // further start() runs from (3, 4) to (6, 8).
        if (reverse) {
            scaleEvaluator.setStart(size.first, size.second);
            size.first += size.first;
            size.second += size.second;
        }
        this.setObjectValues(size);
        if (scaleEvaluator != null)
            scaleEvaluator.setEnd(size.first, size.second);
        super.start();
    }
}
