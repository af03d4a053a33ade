/*
 * Scales an AnimationLog layer by editing a matrix attribute held in the root element of
 * source_path. The constructor takes the default pivot from the first layer. It then reuses the
 * first root child of type 64, or appends a new identity MatrixState, so transforms built on the
 * same source layer can edit one matrix. Each scale call post-multiplies the reciprocal of the
 * last factors and then the new ones, so the factors given are absolute rather than cumulative.
 */
package com.samsung.android.transform;

import android.graphics.Matrix;

import com.samsung.android.animvector.animation.model.AnimationLog;
import com.samsung.android.animvector.animation.model.attribute.Attribute;
import com.samsung.android.animvector.animation.model.attribute.MatrixState;

public class ScaleTransform {
	private final AnimationLog layer;
	private float pivotX;
	private float pivotY;
	private float scaleX;
	private float scaleY;
	private float previousScaleX = 1.0f;
	private float previousScaleY = 1.0f;
	private MatrixState matrixLayer = null;

	public ScaleTransform(final AnimationLog layer, final AnimationLog source_path) {
		// this.layer holds source_path, whose root element receives the matrix.
		this.layer = source_path;
		// The default pivot is half the layer's width and height, as for a rotation.
		pivotX = (layer.right - layer.left) / 2.0f;
		pivotY = (layer.bottom - layer.top) / 2.0f;

		// reuse an existing matrix attribute (type 64) or append a new one
		int pos = 0;
		// If no child has type 64, pos ends equal to the child count, which triggers the append
		// below.
		for ( pos = 0 ; pos < source_path.getRootElement().children.size(); pos++) {
			Attribute attribute = (Attribute) source_path.getRootElement().children.get(pos);
			if (64 == attribute.type) {
				this.matrixLayer = (MatrixState) this.layer.getRootElement().children.get(pos);
				break;
			}
		}
		if (pos == source_path.getRootElement().children.size()) {
			this.matrixLayer = new MatrixState(new Matrix());
			source_path.getRootElement().children.add(this.matrixLayer);
		}
	}

	public ScaleTransform(final AnimationLog layer, final AnimationLog source_path, final float pivotX, final float pivotY) {
		this(layer, source_path);
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	/**
	 * Affects only later scale calls; the scale already in the matrix keeps its old pivot.
	 */
	public void setPivot(final float x, final float y) {
		this.pivotX = x;
		this.pivotY = y;
	}

	/**
	 * For example, scale(2, 2) then scale(3, 3) applies 0.5 and then 3 on each axis, leaving a net
	 * factor of 3 about the pivot, provided the pivot is unchanged. The previous factors start at
	 * 1, so the first call undoes nothing.
	 */
	public void scale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;

		// undo the previous scale before applying the new one
		matrixLayer.matrix.postScale(1.0f / previousScaleX, 1.0f / previousScaleY, this.pivotX, this.pivotY);
		matrixLayer.matrix.postScale(this.scaleX, this.scaleY, this.pivotX, this.pivotY);

		previousScaleX = this.scaleX;
		previousScaleY = this.scaleY;
	}
}
