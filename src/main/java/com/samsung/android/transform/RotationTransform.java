/*
 * Rotates an AnimationLog layer by editing a matrix attribute held in the root element of
 * source_path. The constructor takes the default pivot as half the first layer's width and height.
 * It then reuses the first root child of type 64, or appends a new identity MatrixState, so
 * transforms built on the same source layer can end up editing one matrix. Each rotate call
 * post-multiplies the inverse of the last angle and then the new one, so the angle given is
 * absolute rather than additive.
 */
package com.samsung.android.transform;

import android.graphics.Matrix;

import com.samsung.android.animvector.animation.model.AnimationLog;
import com.samsung.android.animvector.animation.model.attribute.Attribute;
import com.samsung.android.animvector.animation.model.attribute.MatrixState;

public class RotationTransform {
	private final AnimationLog layer;
	private float pivotX = 0.0f;
	private float pivotY = 0.0f;
	private double angle;
	private double previousAngle = 0.0;
	private MatrixState matrixLayer = null;

	public RotationTransform(final AnimationLog layer, final AnimationLog source_path) {
		// this.layer holds source_path; the first layer only supplies the default pivot.
		this.layer = source_path;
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

	public RotationTransform(final AnimationLog layer, final AnimationLog source_path, final float pivotX, final float pivotY) {
		this(layer, source_path);
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	/**
	 * Angles are in degrees. For example, rotate(30) then rotate(45) applies -30 and then +45,
	 * leaving a net 45 degrees about the pivot, provided the pivot did not change between the
	 * calls.
	 */
	public void rotate(double angle) {
		this.angle = angle;

		// undo the previous rotation before applying the new one
		matrixLayer.matrix.postRotate((float) -previousAngle, this.pivotX, this.pivotY);
		matrixLayer.matrix.postRotate((float) this.angle, this.pivotX, this.pivotY);

		previousAngle = this.angle;
	}

	/**
	 * Affects only later rotate calls; the rotation already in the matrix keeps its old pivot.
	 */
	public void setPivot(final float x, final float y) {
		this.pivotX = x;
		this.pivotY = y;
	}
}
