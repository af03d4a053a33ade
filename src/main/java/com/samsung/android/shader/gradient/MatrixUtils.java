/*
 * Static helpers for the gradient matrix. It is stored as six floats, the top two rows of an
 * affine matrix. On resize only its translation is moved to a new target size.
 */
package com.samsung.android.shader.gradient;

import android.graphics.Matrix;

import com.samsung.android.animation.graphics.model.attribute.Attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * MatrixUtils class defines a utility class for matrix handling.
 *
 * @see android.graphics.Matrix
 */
public class MatrixUtils {

	public static Matrix transformMatrix(Matrix m, boolean resize,
			float scale, float leftInset, float topInset,
			float rightInset, float bottomInset, float width,
			float height, float targetWidth, float targetHeight) {
		// Works on a new Matrix, so the caller's matrix is never changed. Without a resize the
		// copy is returned as is.
		Matrix result = new Matrix(m);
		if (!resize) {
			return result;
		}
		float[] translations = new float[9];
		m.getValues(translations);
		float[] values = new float[9];
		result.getValues(values);
		// Only the X and Y translation entries are remapped, through Attribute.remapValue with the
		// same insets and scaled targets as the shapes. Scale and skew entries are kept.
		values[Matrix.MTRANS_X] = Attribute.remapValue(translations[Matrix.MTRANS_X],
				leftInset, rightInset, width,
				targetWidth / scale);
		values[Matrix.MTRANS_Y] = Attribute.remapValue(translations[Matrix.MTRANS_Y],
				topInset, bottomInset, height,
				targetHeight / scale);
		result.setValues(values);
		return result;
	}

	public static Matrix readMatrix(DataInputStream in) throws IOException {
		Matrix m = new Matrix();
		float[] values = new float[9];
		values[0] = in.readFloat();
		values[1] = in.readFloat();
		values[2] = in.readFloat();
		values[3] = in.readFloat();
		values[4] = in.readFloat();
		values[5] = in.readFloat();
		// The bottom row is fixed to 0, 0, 1, so every matrix read is affine.
		values[6] = 0.0F;
		values[7] = 0.0F;
		values[8] = 1.0F;
		m.setValues(values);
		return m;
	}

	public static void writeMatrix(DataOutputStream out, Matrix m)
			throws IOException {
		// Always writes exactly six floats, zeros for a null matrix, so readers can use a fixed
		// 24-byte layout.
		if (m == null) {
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
			return;
		} else {
			float[] values = new float[9];
			m.getValues(values);
			out.writeFloat(values[0]);
			out.writeFloat(values[1]);
			out.writeFloat(values[2]);
			out.writeFloat(values[3]);
			out.writeFloat(values[4]);
			out.writeFloat(values[5]);
			return;
		}
	}
}
