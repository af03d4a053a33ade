/*
 * Scale step read by MatrixTransformEvaluator, which ramps each factor from 1 toward scaleX and
 * scaleY as the fraction goes to 1. The short constructor leaves the pivot at the origin, 0,0.
 */
package com.samsung.android.animation.spr;

public class ScaleTransform {
    float scaleX;
    float scaleY;
    public float pivotX;
    public float pivotY;
    final MatrixTransformEvaluator owner;

    public ScaleTransform(MatrixTransformEvaluator owner, float scaleX, float scaleY) {
        this.owner = owner;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ScaleTransform(MatrixTransformEvaluator owner, float scaleX, float scaleY, float pivotX, float pivotY) {
        this.owner = owner;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
