/*
 * Linear gradient that adds start and end points to the base record. interpolate sets the points
 * from the source object, remapping each coordinate when resizing. rebuildShader then creates an
 * Android LinearGradient from points, colors, positions and tile mode, with the local matrix if
 * present.
 */
package com.samsung.android.shader.gradient;

import android.graphics.LinearGradient;

import com.samsung.android.animation.graphics.model.attribute.Attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * LinearGradientShader class defines a linear-gradient-shader
 *
 */
public class LinearGradientShader extends GradientBase {

    /**
     * The gradient this one was cloned from, or this itself when built directly. interpolate
     * always reads coordinates from it.
     */
    private final LinearGradientShader source;
	public float startX;
	public float startY;
	public float endX;
	public float endY;

	public LinearGradientShader () {
		source = (LinearGradientShader)original;
	}
	
	public LinearGradientShader (DataInputStream in) throws IOException {
        super(in);
        // Assigned after super(in), which is safe because neither readParams nor rebuildShader
        // reads it.
        source = (LinearGradientShader)original;
    }
	
	@Override
	public void readParams(DataInputStream in) throws IOException {
        startX = in.readFloat();
        startY = in.readFloat();
        endX = in.readFloat();
        endY = in.readFloat();
    }
	
	@Override
	public void rebuildShader() {
        // tileMode must be 1 to 3 here, since the array index is tileMode - 1.
        shader = new LinearGradient(startX, startY, endX, endY,
                colors, positions, TILE_MODES[tileMode-1]);
        if(matrix != null)
        	shader.setLocalMatrix(matrix);
    }
	
	@Override
	public void writeParams(DataOutputStream out) throws IOException {
		out.writeFloat(startX);
		out.writeFloat(startY);
		out.writeFloat(endX);
		out.writeFloat(endY);
	}
	
	@Override
    public void interpolate(boolean resize, float scale,
            float leftInset, float topInset, float rightInset,
            float bottomInset, float width, float height,
            float targetWidth, float targetHeight) {
        if (resize) {
            // X coordinates pass through Attribute.remapValue with the horizontal insets and
            // width, and Y coordinates with the vertical ones. The target is divided by scale, so
            // targetHeight 300 at scale 3 gives 100.
            float scaledWidth = targetWidth / scale;
            float scaledHeight = targetHeight / scale;
            startX = Attribute.remapValue(source.startX, leftInset,
                    rightInset, width, scaledWidth);
            startY = Attribute.remapValue(source.startY, topInset,
                    bottomInset, height, scaledHeight);
            endX = Attribute.remapValue(source.endX, leftInset,
                    rightInset, width, scaledWidth);
            endY = Attribute.remapValue(source.endY, topInset,
                    bottomInset, height, scaledHeight);
        } else {
            startX = source.startX;
            startY = source.startY;
            endX = source.endX;
            endY = source.endY;
        }
	}
}
