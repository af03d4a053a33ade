/*
 * Element with three floats stored before its children in the stream. On transform X and Y are
 * stretched along width and height, and Z is left unchanged. Like the rectangle element, it takes
 * a copy of its values at the first applyTransform. It recomputes from that copy each time, so
 * repeated calls, resizing or not, do not compound.
 */
package com.samsung.android.shader.element;

import com.samsung.android.animation.graphics.model.AttributeInputStream;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Element holding three float values.
 * 
 */
public class VectorElement extends ElementBase {

	/**
	 * Starts as original. An element that is its own original gets a copy of its values at its
	 * first transform. Remapping always starts from its values, so repeated transforms do not
	 * accumulate.
	 */
	private VectorElement source;
	public float valueX = 0f;
	public float valueY = 0f;
	public float valueZ = 0f;

	public VectorElement() {
		super(TYPE_ONE);
		source = (VectorElement) original;
	}

	public VectorElement(AttributeInputStream in) throws IOException {
		super(TYPE_ONE);
		source = (VectorElement) original;
		readFrom(in);
	}

	@Override
	public int getSize() {
		int size = super.getSize();
		// Three 4-byte floats, so 12 bytes on top of the base size.
		size += Float.SIZE / 8 * 3;
		return size;
	}

	@Override
	public void readFrom(AttributeInputStream in) throws IOException {
		valueX = in.readFloat();
		valueY = in.readFloat();
		valueZ = in.readFloat();
		super.readFrom(in);
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeFloat(valueX);
		out.writeFloat(valueY);
		out.writeFloat(valueZ);
		super.writeTo(out);
	}

	@Override
	public void applyTransform(boolean resize, float scale,
			float leftInset, float topInset, float rightInset,
			float bottomInset, float width, float height,
			float targetWidth, float targetHeight) {
		if (source == this) {
			try {
				source = (VectorElement) copy();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		super.applyTransform(resize, scale, leftInset, topInset,
				rightInset, bottomInset, width, height,
				targetWidth, targetHeight);
		if (resize) {
			// X uses the horizontal insets and Y the vertical ones. Each target is divided by
			// scale, so targetWidth 400 at scale 2 stretches X across 200.
			valueX = remapValue(source.valueX, leftInset,
					rightInset, width, targetWidth / scale);
			valueY = remapValue(source.valueY, topInset,
					bottomInset, height, targetHeight / scale);
			// Z has no axis to stretch along, so it is restored from the copy unchanged.
			valueZ = source.valueZ;
		} else {
			valueX = source.valueX;
			valueY = source.valueY;
			valueZ = source.valueZ;
		}
	}

	@Override
	public int getValueCount() {
		return 3;
	}

	@Override
	public int getSlotCount() {
		return 1;
	}
}
