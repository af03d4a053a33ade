/*
 * Radial gradient that adds a center and radius to the base record. interpolate remaps the center
 * from the source object when resizing and always keeps the source radius. rebuildShader pads the
 * stops so they run from 0 to 1 before building an Android RadialGradient with the tile mode and
 * optional local matrix.
 */
package com.samsung.android.shader.gradient;

import android.graphics.RadialGradient;

import com.samsung.android.animation.graphics.model.attribute.Attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * RadialGradientShader class defines a radial-gradient-shader
 *
 */
public class RadialGradientShader extends GradientBase {

    private final RadialGradientShader source;
    public float centerX;
    public float centerY;
    public float radius;

    public RadialGradientShader() {
        source = (RadialGradientShader)original;
    }
    
    public RadialGradientShader(DataInputStream in) throws IOException {
        super(in);
        source = (RadialGradientShader)original;
    }

    @Override
    public void readParams(DataInputStream in) throws IOException {
        centerX = in.readFloat();
        centerY = in.readFloat();
        radius = in.readFloat();
    }

    @Override
    public void rebuildShader() {
        int[] colors = this.colors;
        float[] positions = this.positions;
        // Adds one stop for each missing end. Positions [0.2, 0.8] with colors [A, B] become
        // positions [0, 0.2, 0.8, 1] with colors [A, A, B, B], each new end copying the nearest
        // color.
        int count = (this.positions[this.positions.length - 1] != 1.0F) ? this.positions.length + 1 : this.positions.length;
        count = (this.positions[0] != 0.0F) ? count + 1 : count;
        // When both ends are already 0 and 1, the stored arrays are passed on unchanged.
        if (count != this.positions.length) {
            colors = new int[count];
            positions = new float[count];
            int index = 0;
            if (this.positions[0] != 0.0F) {
                colors[index] = this.colors[0];
                positions[index++] = 0.0F;
            }
            for (int i = 0; i < this.colors.length; i++, index++) {
                colors[index] = this.colors[i];
                positions[index] = this.positions[i];
            }
            if (this.positions[this.positions.length - 1] != 1.0F) {
                colors[colors.length - 1] = this.colors[this.positions.length - 1];
                positions[positions.length - 1] = 1.0F;
            }
        }
        shader = new RadialGradient(centerX, centerY, radius, colors, positions,
                TILE_MODES[tileMode - 1]);
        if (matrix != null)
            shader.setLocalMatrix(matrix);
    }

    @Override
    public void writeParams(DataOutputStream out) throws IOException {
        out.writeFloat(centerX);
        out.writeFloat(centerY);
        out.writeFloat(radius);
    }

    @Override
    public void interpolate(boolean resize, float scale,
            float leftInset, float topInset, float rightInset,
            float bottomInset, float width, float height,
            float targetWidth, float targetHeight) {
        if (resize) {
            centerX = Attribute.remapValue(source.centerX, leftInset,
                    rightInset, width, targetWidth / scale);
            centerY = Attribute.remapValue(source.centerY, topInset,
                    bottomInset, height, targetHeight / scale);
            // The radius is not stretched by a resize, since it belongs to neither axis.
            radius = source.radius;
        } else {
            centerX = source.centerX;
            centerY = source.centerY;
            radius = source.radius;
        }
    }
}
