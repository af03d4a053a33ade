/*
 * Translation step read by MatrixTransformEvaluator, which offsets the matrix by translateX and
 * translateY times the fraction. For example, 100 at 0.25 gives 25.
 */
package com.samsung.android.animation.spr;

public class TranslateTransform {
    float translateX;
    float translateY;
    final MatrixTransformEvaluator owner;

    public TranslateTransform(MatrixTransformEvaluator owner, float translateX, float translateY) {
        this.owner = owner;
        this.translateX = translateX;
        this.translateY = translateY;
    }
}
