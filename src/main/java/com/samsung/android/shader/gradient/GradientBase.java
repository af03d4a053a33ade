/*
 * Base of the gradient shaders. It reads the shared binary record (subclass parameters, tile mode,
 * color stops, optional affine matrix) and writes the same layout back. Subclasses supply
 * readParams, writeParams, interpolate and rebuildShader. applyTransform runs interpolate, then
 * moves the matrix translation from the original, then rebuilds the Android Shader so it reflects
 * the new values.
 */
package com.samsung.android.shader.gradient;

import android.graphics.Matrix;
import android.graphics.Shader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * GradientBase class defines the base class for gradient shader.
 *
 */
public abstract class GradientBase implements Cloneable {

	/** Gradient tile mode for none.  */
	static public final byte MODE_NONE = 0;

    /** Gradient tile mode for clamp. */
	static public final byte MODE_CLAMP = 1;

    /** Gradient tile mode for mirror. */
	static public final byte MODE_MIRROR = 2;

    /** Gradient tile mode for repeat. */
	static public final byte MODE_REPEAT = 3;

	/**
	 * Indexed by tileMode - 1, so MODE_CLAMP maps to CLAMP and MODE_REPEAT to REPEAT.
	 */
	static final Shader.TileMode TILE_MODES[] = new Shader.TileMode[] {
		Shader.TileMode.CLAMP, Shader.TileMode.MIRROR, Shader.TileMode.REPEAT
	};

	/**
	 * Set to this by the constructors. Object.clone keeps the reference, so copies point at the
	 * gradient they came from.
	 */
	protected final GradientBase original;
	public byte tileMode = MODE_NONE;
	public Matrix matrix = null;

	public int colors[];
	public float positions[];
	
	public Shader shader = null;
	
	public GradientBase() {
		original = this;
	}
	
	public GradientBase(DataInputStream in) throws IOException {
	    original = this;
	    // Subclass fields filled here must have no initializers. Java runs those after this super
	    // constructor returns, so an initializer would overwrite the value just read.
	    readParams(in);
        tileMode = in.readByte();
        // Accepts 1 to 3, the modes that have an entry in TILE_MODES.
        if (tileMode < MODE_CLAMP || tileMode > TILE_MODES.length)
            throw new IOException("Invalid gradient tile mode: " + tileMode);
        int count = in.readInt();
        if (count < 1)
            throw new IOException("Invalid gradient color count: " + count);
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        ArrayList<Float> positionList = new ArrayList<Float>();
        for(int i = 0; i < count; i++) {
            float mark = in.readFloat();
            int argb = in.readInt();
            float a = in.readFloat();
            // Alpha comes as a 0 to 1 float and is shifted into the top byte. For example, 0.5
            // gives (int)127.5 = 127, so 0x7F000000 is ORed with the color int.
            colorList.add(((int)(a * 255.0F)) << 24 | argb);
            positionList.add(mark);
        }
        colors = new int[count];
        positions = new float[count];
        for(int i = 0; i < count; i++) {
            colors[i] = colorList.get(i);
            positions[i] = positionList.get(i);
        }
        byte hasMatrix = in.readByte();
        // The six matrix floats are always present, so they are read even when the flag says there
        // is no matrix, and then dropped.
        matrix = MatrixUtils.readMatrix(in);
        if (hasMatrix == 0)
            matrix = null;
        
        // Runs after every field is set, since each subclass builds its Shader from these values.
        rebuildShader();
    }
	
	public GradientBase copy() throws CloneNotSupportedException {
		GradientBase obj = (GradientBase)super.clone();
		// The color and position arrays get fresh storage so edits to the copy do not reach the
		// source. The matrix reference stays shared.
		obj.colors = new int[colors.length];
		obj.positions = new float[colors.length];
		for (int i = 0; i < colors.length; i++) {
			obj.colors[i] = colors[i];
			obj.positions[i] = positions[i];
		}
		// Gives the copy a Shader built from its own arrays.
		obj.rebuildShader();
		return obj;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public abstract void readParams(DataInputStream in) throws IOException;
	
	public abstract void rebuildShader();
	
	public abstract void writeParams(DataOutputStream out) throws IOException;
	
	public void writeTo(DataOutputStream out) throws IOException {
		writeParams(out);
		out.writeByte(tileMode);
		out.writeInt(colors.length);
		for (int i = 0; i < colors.length; i++) {
			out.writeFloat(positions[i]);
			// Splits each color into its low 24 bits and an alpha of top byte / 255, the form the
			// constructor reads. For example, 0x80FF0000 writes 0xFF0000 and 128 / 255.
			out.writeInt(colors[i] & 0x00FFFFFF);
			out.writeFloat(((float)(colors[i] >>> 24)) / 255.0F);
		}
		out.writeByte(matrix != null ? 1 : 0);
		// The flag comes first, and six floats always follow, zeros when there is no matrix.
		MatrixUtils.writeMatrix(out, matrix);
	}
	
	public abstract void interpolate(boolean resize, float scale,
			float leftInset, float topInset, float rightInset,
			float bottomInset, float width, float height,
			float targetWidth, float targetHeight);
	
	public void applyTransform(boolean resize, float scale,
			float leftInset, float topInset, float rightInset,
			float bottomInset, float width, float height,
			float targetWidth, float targetHeight) {
		interpolate(resize, scale,
			leftInset, topInset, rightInset,
			bottomInset, width, height,
			targetWidth, targetHeight);
        // The matrix is rebuilt from the original's matrix, not the current one, so translations
        // do not compound. When the original has none, matrix keeps its current value.
        if (original.matrix != null)
            matrix = MatrixUtils.transformMatrix(original.matrix, resize,
                    scale, leftInset, topInset, rightInset,
                    bottomInset, width, height,
                    targetWidth, targetHeight);
        // Needed so the Shader picks up the new coordinates and matrix.
        rebuildShader();
	}
}
