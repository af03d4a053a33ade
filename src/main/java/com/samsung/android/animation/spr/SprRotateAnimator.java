/*
 * Animates a float angle from angle to angle + sweep, with Path2DRotateEvaluator turning each
 * angle into a frame through a RotationTransform built from the start and target frames. The
 * animator listens to itself: on each repeat it resets the evaluator's range, and it forwards
 * every callback to one external listener. In clockwise mode both start() and each repeat first
 * advance angle by sweep modulo 360, so successive runs carry on around the circle instead of
 * replaying the same arc.
 */
package com.samsung.android.animation.spr;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.samsung.android.transform.RotationTransform;
import com.samsung.android.spr.drawable.document.AnimationLog;

public class SprRotateAnimator extends ValueAnimator implements Animator.AnimatorListener {
    private final AnimationLog startFrame;
    private final RotationTransform rotateEvaluator;
    private final Path2DRotateEvaluator frameEvaluator;
    /**
     * Current arc start in degrees; each run covers angle to angle + sweep.
     */
    private double angle;
    private double sweep;
    private AnimationLog target = null;
    private AnimatorListener listener;
    private boolean clockwise;

    public SprRotateAnimator(AnimationLog startFrame, AnimationLog target, double angle,
        double sweep, long duration, boolean clockwise) {
        super();
        this.angle = angle;
        this.sweep = sweep;
        this.startFrame = startFrame;
        this.target = target;
        this.clockwise = clockwise;
        this.setInterpolator(new LinearInterpolator());

        this.setDuration(duration);
        rotateEvaluator = new RotationTransform(this.startFrame, this.target);
        frameEvaluator = new Path2DRotateEvaluator(this.startFrame, this.target, rotateEvaluator);

        this.setFloatValues((float) this.angle, (float)(this.angle + this.sweep));
        this.setEvaluator(frameEvaluator);
        // Registered once, so the range moves on at each repeat and callbacks can be forwarded.
        super.addListener(this);
    }

    public void setAngle(double angle) {
        this.angle = angle;
        // Applies the angle to the transform at once, while the animator's own float values keep
        // their old range until the next start().
        rotateEvaluator.rotate(angle);
        frameEvaluator.setProgress(angle);
        frameEvaluator.setRange((float) this.angle, (float)(this.angle + this.sweep));
    }

    /**
     * Unlike setAngle, this leaves the transform and progress alone and only moves the evaluator's
     * range.
     */
    public void setAngleAndSweep(double angle, double sweep) {
        this.angle = angle;
        this.sweep = sweep;
        frameEvaluator.setRange((float) angle, (float)(angle + sweep));
    }

    public void updateFrame(float sx, float sy) {
        if (frameEvaluator != null)
            frameEvaluator.notifyPosition(sx, sy);
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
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

    public void setSweep(double sweep) {
        this.sweep = sweep;
        frameEvaluator.setRange((float) this.angle, (float)(this.angle + this.sweep));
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
        // With angle 350 and sweep 30 this gives 380 % 360 = 20 and a range of 20 to 50. Java's %
        // keeps the sign, so a negative angle stays negative. Only the evaluator's range moves;
        // the animator's float values stay as start() set them.
        if (clockwise) {
            angle += sweep;
            angle %= 360;
        }
        float start = (float) angle;
        float end = (float)(start + sweep);
        frameEvaluator.setRange(start, end);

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
        // Clockwise mode advances before the first run too, so the run begins one sweep past the
        // given angle.
        if (clockwise) {
            angle += sweep;
            angle %= 360;
        }
        float start = (float) angle;
        float end = (float)(start + sweep);
        this.setFloatValues(start, end);
        frameEvaluator.setRange(start, end);
        super.start();
    }
}
