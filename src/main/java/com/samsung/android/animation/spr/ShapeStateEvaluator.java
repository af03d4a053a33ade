/*
 * Animates a CubicShape held inside an element's shape list between two key shapes. The first half
 * shows a copy of the start shape and the second half a copy of the end shape; selectPath swaps
 * the copy into the same list slot. Within each half, the copy's scale value or matrix values are
 * interpolated using a doubled local fraction. After each in-range frame the element state is
 * passed back to the renderer.
 */
package com.samsung.android.animation.spr;

import com.samsung.android.spr.drawable.document.attribute.CubicShape;
import com.samsung.android.shader.element.ElementBase;

public class ShapeStateEvaluator extends BaseEvaluator {
    /**
     * The key shape copied in last, compared by reference so that a new copy is made only when the
     * key changes.
     */
    private Object lastStart;

    public ShapeStateEvaluator(CubicShape initValue, ElementBase pathState) {
        super(initValue, pathState);
    }

    // Replaces the animated shape in the element's list with a copy of the given key shape.
    private CubicShape selectPath(CubicShape start, CubicShape result) {
        // One copy is kept across all frames of a half. On the first frame of the other half, the
        // old target is removed and the new copy is inserted at its index, so list order is kept.
        // The target must already be in the list, because index -1 would make add throw.
        if (this.lastStart != start) {
            try {
                int index = this.pathState.shapes.indexOf(this.target);
                this.pathState.shapes.remove(this.target);
                result = start.copy();
                this.target = result;
                this.pathState.shapes.add(index, (CubicShape) this.target);
                this.lastStart = start;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        this.target = result;
        return result;
    }

    private void interpolateScale(float t, CubicShape start, CubicShape end) {
        ((CubicShape) this.target).scale = lerp(t, start.scale, end.scale);
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        // Fractions outside 0..1 leave the shape unchanged and return it as it is.
        if (t > 1.0f || t < 0.0f) {
            return this.target;
        }
        CubicShape startValue = (CubicShape) start;
        CubicShape endValue = (CubicShape) end;
        CubicShape targetValue;
        int i;
        // Each half maps its fraction onto 0..1: 2 * t in the first half and (t - 0.5) * 2 in the
        // second, so t = 0.75 gives 0.5.
        if (t <= 0.5f) {
            targetValue = selectPath(startValue, (CubicShape) this.target);
            if (startValue.matrix == null && endValue.matrix == null) {
                // When neither shape has a matrix, the scale uses t itself rather than the
                // per-half fraction. For example, scales 1 and 3 at t 0.25 give 1.5.
                interpolateScale(t, startValue, endValue);
            } else if (startValue.matrix == null && endValue.matrix != null) {
                // Moves toward the last value of the end matrix's array. For example, start scale
                // 1, a last value of 2 and t 0.25 give 1.5.
                targetValue.scale = lerp(2.0f * t, startValue.scale, endValue.matrix.values[endValue.matrix.values.length - 1]);
            } else if (startValue.matrix != null && endValue.matrix == null) {
                // The loop bound is the length of the target copy's own array, and the start
                // matrix is indexed with it.
                for (i = 0; i < targetValue.matrix.values.length; i++) {
                    targetValue.matrix.values[i] = lerp(2.0f * t, startValue.matrix.values[i], startValue.matrix.values[startValue.matrix.values.length - 1]);
                }
                targetValue.matrix.updateMatrix();
            } else if (!(startValue.matrix == null || endValue.matrix == null)) {
                for (i = 0; i < targetValue.matrix.values.length; i++) {
                    targetValue.matrix.values[i] = lerp(2.0f * t, startValue.matrix.values[i], endValue.matrix.values[endValue.matrix.values.length - 1]);
                }
                targetValue.matrix.updateMatrix();
            }
        } else {
            targetValue = selectPath(endValue, (CubicShape) this.target);
            if (startValue.matrix == null && endValue.matrix == null) {
                interpolateScale(t, startValue, endValue);
            } else if (startValue.matrix != null && endValue.matrix == null) {
                targetValue.scale = lerp((t - 0.5f) * 2.0f, startValue.matrix.values[startValue.matrix.values.length - 1], endValue.scale);
            } else if (startValue.matrix == null && endValue.matrix != null) {
                for (i = 0; i < targetValue.matrix.values.length; i++) {
                    targetValue.matrix.values[i] = lerp((t - 0.5f) * 2.0f, endValue.matrix.values[endValue.matrix.values.length - 1], endValue.matrix.values[i]);
                }
                targetValue.matrix.updateMatrix();
            } else if (!(startValue.matrix == null || endValue.matrix == null)) {
                for (i = 0; i < targetValue.matrix.values.length; i++) {
                    targetValue.matrix.values[i] = lerp((t - 0.5f) * 2.0f, endValue.matrix.values[endValue.matrix.values.length - 1], endValue.matrix.values[i]);
                }
                targetValue.matrix.updateMatrix();
            }
        }
        // Runs on every in-range frame, after the shape has been updated.
        releasePathState();
        return this.target;
    }
}
