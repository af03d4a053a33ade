/*
 * Rotation step read by MatrixTransformEvaluator, which applies angle times the fraction about the
 * pivot. The short constructor leaves the pivot at 0,0.
 */
package com.samsung.android.animation.spr;

public class RotateTransform {
    public float angle;
    public float pivotX;
    public float pivotY;
    final MatrixTransformEvaluator owner;

    public RotateTransform(MatrixTransformEvaluator owner, float angle) {
        this.owner = owner;
        this.angle = angle;
    }

    public RotateTransform(MatrixTransformEvaluator owner, float angle, float pivotX, float pivotY) {
        this.owner = owner;
        this.angle = angle;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
