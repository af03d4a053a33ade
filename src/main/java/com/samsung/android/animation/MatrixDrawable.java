/*
 * Animates a vector document by driving a matrix on its root element. The constructor attaches a
 * MatrixState to the root and hands that same holder to a ValueAnimator at both ends, with a
 * MatrixTransformEvaluator bound to it that receives the transform list from setPath. setMatrix
 * stores the base matrix and copies its values into the holder, and start copies them again unless
 * the flag set through onEvent is on.
 */
package com.samsung.android.animation;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Matrix;

import com.samsung.android.animation.drawable.document.transform.MatrixState;
import com.samsung.android.animation.spr.MatrixTransformEvaluator;

public class MatrixDrawable extends BaseAnimatedDrawable {
    public static final int PROPERTY_MATRIX = 1;
    /**
     * One object shared by the root element, the animator and the evaluator; its matrix is only
     * written through setValues and never replaced, so all three keep seeing the same object.
     */
    private final MatrixState matrixHolder;
    private Matrix matrix = new Matrix();
    private PathBuilder pathData = null;
    private final MatrixTransformEvaluator evaluator;
    private boolean fixed = false;

    public MatrixDrawable(Resources res, int resId) {
        this(VectorDrawableImpl.fromResource(res, resId));
    }

    public MatrixDrawable(VectorDrawableImpl drawable) {
        this.layer = drawable.getDocument();
        this.matrixHolder = new MatrixState(new Matrix());
        this.layer.getRootElement().setMatrixState(this.matrixHolder);
        // Start and end below are the same holder, so what changes over time comes from the
        // evaluator, not from two distinct values.
        this.animator = new ValueAnimator();
        ((ValueAnimator)this.animator).setObjectValues(this.matrixHolder, this.matrixHolder);
        this.animator.addListener(new AnimationEventListener(this));
        this.animator.addPauseListener(new AnimationPauseListener(this));
        this.evaluator = new MatrixTransformEvaluator(this.matrixHolder);
        ((ValueAnimator)this.animator).setEvaluator(this.evaluator);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        super.setRepeatMode(repeatMode);
        if(this.animator != null) {
            ((ValueAnimator)this.animator).setRepeatMode(this.repeatMode);
        }

    }

    @Override
    public void setRepeatCount(int repeatCount) {
        super.setRepeatCount(repeatCount);
        if(this.animator != null) {
            ((ValueAnimator)this.animator).setRepeatCount(this.repeatCount);
        }

    }

    @Override
    public void onEvent(int property, Object arg) {
        // Only property 1 is handled, and its argument must be a Boolean: another type throws
        // ClassCastException and null fails on unboxing.
        switch(property) {
            case 1:
                this.fixed = (Boolean)arg;
            default:
        }
    }

    @Override
    public void onStart() {
        if(this.animator != null) {
            ((ValueAnimator)this.animator).reverse();
        }

        this.paused = !this.paused;
    }

    @Override
    public void start() {
        // Reset the animated matrix to the configured one unless it is kept as is
        if(!this.fixed) {
            // Values are copied through a 9-element array so the holder keeps its own Matrix
            // object.
            float[] field = new float[9];
            this.matrix.getValues(field);
            this.matrixHolder.matrix.setValues(field);
        }

        super.start();
    }

    /**
     * Keeps the caller's matrix by reference, so later changes to it reach the holder only on the
     * next setMatrix or on a start while the flag is off.
     */
    public void setMatrix(Matrix matrix) {
        if(matrix != null) {
            this.matrix = matrix;
        } else {
            this.matrix = new Matrix();
        }

        float[] field = new float[9];
        this.matrix.getValues(field);
        this.matrixHolder.matrix.setValues(field);
    }

    /**
     * A null path clears the evaluator's transforms; otherwise the path's command list is handed
     * to it.
     */
    public void setPath(PathBuilder path) {
        if(path != null && this.evaluator != null) {
            this.pathData = path;
            this.evaluator.setTransforms(path.commands);
        }

        if(path == null) {
            this.evaluator.clearTransforms();
        }

    }

    public PathBuilder getPath() {
        return this.pathData;
    }

    public Matrix getDensity() {
        return this.matrix;
    }
}
