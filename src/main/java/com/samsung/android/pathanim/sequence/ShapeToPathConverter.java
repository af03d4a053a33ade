/*
 * Converts a circle, an oval and a rectangle into Path2 outlines with the same structure: a
 * move-to, four curveTo calls and a close. Each outline starts on the top edge and goes through
 * the left, bottom and right sides before returning. Each new path gets a shallow clone of the
 * source's children list, so the list is new but the child objects are shared.
 */
package com.samsung.android.pathanim.sequence;

import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.RectElement;
import com.samsung.android.shader.element.RectShape;
import com.samsung.android.shader.element.VectorElement;

import java.util.ArrayList;

public class ShapeToPathConverter
{
	/**
	 * Despite its name, builds a full circle centred on (valueX, valueY) with radius valueZ from
	 * four quarter arcs. Each arc's control arm has length k, the usual cubic Bézier
	 * quarter-circle factor times the radius; radius 10 gives k ≈ 5.52.
	 */
	public static Path2 roundRectToPath(VectorElement o)
	{
		if (o == null)
			throw new NullPointerException();

		float centerX = o.valueX;
		float centerY = o.valueY;
		float radius = o.valueZ;
		
		float k = 0.551915024494f * radius;

		Path2 outputPath = new Path2();
		outputPath.children = (ArrayList)o.children.clone();
		outputPath.moveTo(centerX, centerY - radius);
		outputPath.curveTo(centerX - k, centerY - radius, centerX - radius,
				centerY - k, centerX - radius, centerY);
		outputPath.curveTo(centerX - radius, centerY + k, centerX - k, centerY
				+ radius, centerX, centerY + radius);
		outputPath.curveTo(centerX + k, centerY + radius, centerX + radius,
				centerY + k, centerX + radius, centerY);
		outputPath.curveTo(centerX + radius, centerY - k, centerX + k, centerY
				- radius, centerX, centerY - radius);
		outputPath.close();

		return outputPath;

	}

	public static Path2 ovalToPath(RectElement oval)
	{
		if (oval == null)
			throw new NullPointerException();
        float left = oval.left;
        float top = oval.top;
        float right = oval.right;
        float bottom = oval.bottom;

		// Separate factors for the two half-axes make each quarter arc elliptical; a 20 × 10 box
		// gives kx ≈ 5.52 and ky ≈ 2.76.
		float kx = 0.551915024494f * ((right - left) / 2.0f);
		float ky = 0.551915024494f * ((bottom - top) / 2.0f);

		float centerX = (left + right) / 2.0f;
		float centerY = (top + bottom) / 2.0f;

		Path2 outputPath = new Path2();
		outputPath.children = (ArrayList)oval.children.clone();
		outputPath.moveTo(centerX, top);
		outputPath.curveTo(centerX - kx, top, left, centerY - ky, left,
				centerY);
		outputPath.curveTo(left, centerY + ky, centerX - kx, bottom, centerX,
				bottom);
		outputPath.curveTo(centerX + kx, bottom, right, centerY + ky, right,
				centerY);
		outputPath.curveTo(right, centerY - ky, centerX + kx, top, centerX, top);
		outputPath.close();

		return outputPath;

	}
	
	public static Path2 rectToPath(RectShape o)
	{
		if (o == null)
			throw new NullPointerException();

		Path2 outputPath = new Path2();
		outputPath.children = (ArrayList)o.children.clone();
		outputPath.moveTo(o.left, o.top);
		// Each edge is a cubic with both controls at the edge's midpoint, so it draws a straight
		// line while matching the circle's and oval's curve count.
		outputPath.curveTo(o.left, (o.top + o.bottom)/2.0f, o.left, (o.top + o.bottom)/2.0f, o.left, o.bottom);
		outputPath.curveTo((o.left + o.right)/2.0f, o.bottom, (o.left + o.right)/2.0f, o.bottom, o.right, o.bottom);
		outputPath.curveTo(o.right, (o.top + o.bottom)/2.0f, o.right, (o.top + o.bottom)/2.0f, o.right, o.top);
		outputPath.curveTo((o.left + o.right)/2.0f, o.top, (o.left + o.right)/2.0f, o.top, o.left, o.top);
		outputPath.close();

		return outputPath;

	}
}
