/*
 * Applies a list of rotate, scale and translate steps to a MatrixState's matrix, each scaled by
 * the animation fraction. At fraction 0 it saves the matrix into a nine-value buffer. Every later
 * frame restores that saved matrix first and then post-concatenates the steps in list order, so
 * frames do not build on each other. The steps come from setTransforms and are read from the list
 * it was handed.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.spr.drawable.document.attribute.MatrixState;

import java.util.ArrayList;

public class MatrixTransformEvaluator extends BaseEvaluator {
    ArrayList transforms;
    /**
     * Holds the base matrix saved at fraction 0.
     */
    float[] values = new float[9];

    public MatrixTransformEvaluator(MatrixState target) {
        super(target, null);
    }

    /**
     * A null argument leaves the existing list in place.
     */
    public void setTransforms(ArrayList transforms) {
        if (transforms != null) {
            this.transforms = transforms;
        }
    }

    public void clearTransforms() {
        this.transforms.clear();
    }

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        MatrixState matrixState = (MatrixState) this.target;
        // The first frame saves the base matrix; later frames restore it before applying the transforms.
        if (fraction == 0.0f) {
            matrixState.matrix.getValues(this.values);
        } else {
            matrixState.matrix.setValues(this.values);
        }
        if (this.transforms != null) {
            for (Object obj : this.transforms) {
                if (obj instanceof RotateTransform) {
                    RotateTransform rotateTransform = (RotateTransform) obj;
                    matrixState.matrix.postRotate(rotateTransform.angle * fraction, rotateTransform.pivotX, rotateTransform.pivotY);
                } else if (obj instanceof ScaleTransform) {
                    ScaleTransform scaleTransform = (ScaleTransform) obj;
                    // Scale runs from 1 (no change) at fraction 0 to the step's factors at
                    // fraction 1. For example, scaleX 3 at fraction 0.5 gives 2.
                    matrixState.matrix.postScale(lerp(fraction, 1.0f, scaleTransform.scaleX), lerpFloat(fraction, 1.0f, scaleTransform.scaleY), scaleTransform.pivotX, scaleTransform.pivotY);
                } else if (obj instanceof TranslateTransform) {
                    TranslateTransform translateTransform = (TranslateTransform) obj;
                    matrixState.matrix.postTranslate(translateTransform.translateX * fraction, translateTransform.translateY * fraction);
                }
            }
        }
        return null;
    }
}
