/*
 * Moves an AnimationLog layer by editing a matrix attribute held in the root element of
 * source_path. The constructor reuses the first root child of type 64, or appends a new identity
 * MatrixState, so transforms built on the same source layer can edit one matrix. Each translate
 * call post-multiplies the negated last offset and then the new one, so offsets are absolute
 * rather than cumulative. x and y default to half the first layer's width and height, or to the
 * values passed in, and are exposed through getters and setters.
 */
package com.samsung.android.transform;

import android.graphics.Matrix;

import com.samsung.android.animvector.animation.model.AnimationLog;
import com.samsung.android.animvector.animation.model.attribute.Attribute;
import com.samsung.android.animvector.animation.model.attribute.MatrixState;

public class TranslationTransform {
	private final AnimationLog layer;
	private float x;
	private float y;
	private float translateX;
	private float translateY;
	private float previousTranslateX = 0.0f;
	private float previousTranslateY = 0.0f;
	private MatrixState matrixLayer = null;

	public TranslationTransform(final AnimationLog layer, final AnimationLog source_path) {
		// this.layer holds source_path, whose root element receives the matrix.
		this.layer = source_path;
		x = (layer.right - layer.left) / 2.0f;
		y = (layer.bottom - layer.top) / 2.0f;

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

	public TranslationTransform(final AnimationLog layer, final AnimationLog source_path, final float x, final float y) {
		this(layer, source_path);
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(final float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(final float y) {
		this.y = y;
	}

	/**
	 * For example, translate(10, 0) then translate(25, 5) applies -10,0 and then +25,+5, leaving a
	 * net shift of 25,5. The previous offset starts at 0,0, so the first call undoes nothing.
	 */
	public void translate(float translateX, float translateY) {
		this.translateX = translateX;
		this.translateY = translateY;

		// undo the previous translation before applying the new one
		matrixLayer.matrix.postTranslate(-previousTranslateX, -previousTranslateY);
		matrixLayer.matrix.postTranslate(this.translateX, this.translateY);

		previousTranslateX = this.translateX;
		previousTranslateY = this.translateY;
	}
}
