/*
 * A Matrix that bakes its own transform into the point coordinates of an AnimationLog's shapes.
 * transform starts at the layer's root element, and transformElement recurses through group
 * elements. transformPoints then maps each path point's three coordinate pairs in place,
 * overwriting the stored values. Elements of any other type are left untouched, and applying it
 * twice applies the transform twice.
 */
package com.samsung.android.transform;

import android.graphics.Matrix;

import com.samsung.android.animvector.animation.model.AnimationLog;
import com.samsung.android.shader.element.ElementBase;
import com.samsung.android.shader.element.GroupObject;
import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class ShapeMatrix extends Matrix {

	public void transform(AnimationLog layer) {
		transformElement(layer.getRootElement());
	}

	public void transformElement(ElementBase element) {
		switch (element.type) {
		// path element
		case 4:
			transformPoints((Path2) element);
			break;
		// group element: transform every child
		case 16:
			GroupObject group = (GroupObject) element;
			for (int i = 0; i < group.computeChildrenSize(); i++) {
				transformElement(group.getChild(i));
			}
			break;

		default:
			break;
		}
	}

	public void transformPoints(Path2 shape) {
		// One scratch array serves every point; mapPoints maps all three x,y pairs in a single
		// call and overwrites v.
		float[] v = new float[6];

		ArrayList<PathPoint> points = shape.points;
		for (PathPoint point : points) {
			v[0] = point.x1;
			v[1] = point.y1;
			v[2] = point.x2;
			v[3] = point.y2;
			v[4] = point.x3;
			v[5] = point.y3;

			this.mapPoints(v);

			point.x1 = v[0];
			point.y1 = v[1];
			point.x2 = v[2];
			point.y2 = v[3];
			point.x3 = v[4];
			point.y3 = v[5];
		}
	}
}
