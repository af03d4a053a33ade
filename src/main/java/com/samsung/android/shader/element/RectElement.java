/*
 * Rectangle element whose four edges are stored before its children in the stream and stretched to
 * a target size. The first applyTransform keeps a copy of the edges as they were. Every later
 * call, resizing or not, sets the edges again from that copy after the children have been
 * transformed, so results do not compound.
 */
package com.samsung.android.shader.element;

import com.samsung.android.animation.graphics.model.AttributeInputStream;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Element holding a rectangle.
 * 
 */
public class RectElement extends ElementBase {

	/**
	 * Starts as original. An element that is its own original gets a copy of its edges at its
	 * first transform. Every edge is recomputed from it, so repeated transforms do not
	 * accumulate.
	 */
	private RectElement source;
	public float left = 0f;
	public float top = 0f;
	public float right = 0f;
	public float bottom = 0f;

	public RectElement() {
		super(TYPE_TWO);
		// Same object as this until the first applyTransform swaps in a copy.
		source = (RectElement) original;
	}

	public RectElement(AttributeInputStream in) throws IOException {
		super(TYPE_TWO);
		source = (RectElement) original;
		readFrom(in);
	}

	@Override
	public int getSize() {
		int size = super.getSize();
		// Four floats of 4 bytes each, so 16 bytes on top of the base size.
		size += Float.SIZE / 8 * 4;
		return size;
	}

	@Override
	public void readFrom(AttributeInputStream in) throws IOException {
		// Edges come before the children, matching the order writeTo uses.
		left = in.readFloat();
		top = in.readFloat();
		right = in.readFloat();
		bottom = in.readFloat();
		super.readFrom(in);
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeFloat(left);
		out.writeFloat(top);
		out.writeFloat(right);
		out.writeFloat(bottom);
		super.writeTo(out);
	}

	@Override
	public void applyTransform(boolean resize, float scale,
			float leftInset, float topInset, float rightInset,
			float bottomInset, float width, float height,
			float targetWidth, float targetHeight) {
		// Taken after any readFrom, so the copy holds the values read from the stream.
		if (source == this) {
			try {
				source = (RectElement) copy();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		super.applyTransform(resize, scale, leftInset, topInset,
				rightInset, bottomInset, width, height,
				targetWidth, targetHeight);
		if (resize) {
			// Scale divides the target. With width 100, insets 10 and 10, targetWidth 400 and
			// scale 2, scaledWidth is 200 and a right edge of 95 maps to 195.
			float scaledWidth = targetWidth / scale;
			float scaledHeight = targetHeight / scale;
			left = remapValue(source.left, leftInset,
					rightInset, width, scaledWidth);
			top = remapValue(source.top, topInset,
					bottomInset, height, scaledHeight);
			right = remapValue(source.right, leftInset,
					rightInset, width, scaledWidth);
			bottom = remapValue(source.bottom, topInset,
					bottomInset, height, scaledHeight);
		} else {
			// Without a resize the edges go back to the copied values, which undoes any earlier
			// resize.
			left = source.left;
			top = source.top;
			right = source.right;
			bottom = source.bottom;
		}

	}

	@Override
	public int getValueCount() {
		return 4;
	}

	@Override
	public int getSlotCount() {
		return 1;
	}
}
