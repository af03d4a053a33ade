/*
 * Builds an ordered list of translate, rotate and scale transform objects for
 * MatrixDrawable.setPath, which passes the list on to its evaluator. Append methods add at the end
 * and prepend methods insert at index 0, so the transform prepended last comes first.
 */
package com.samsung.android.animation;

import java.util.ArrayList;

import com.samsung.android.animation.spr.MatrixTransformEvaluator;
import com.samsung.android.animation.spr.RotateTransform;
import com.samsung.android.animation.spr.ScaleTransform;
import com.samsung.android.animation.spr.TranslateTransform;

public class PathBuilder {
    /**
     * Raw list read directly by MatrixDrawable in the same package; clear empties it in place.
     */
    ArrayList commands = new ArrayList();

    public PathBuilder() {
    }

    public void clear() {
        this.commands.clear();
    }

    public void translate(float x, float y) {
        // Each command gets its own evaluator with null state.
        TranslateTransform cmd = new TranslateTransform(new MatrixTransformEvaluator(null), x, y);
        this.commands.add(cmd);
    }

    public void rotate(float degrees, float px, float py) {
        RotateTransform cmd = new RotateTransform(new MatrixTransformEvaluator(null), degrees, px, py);
        this.commands.add(cmd);
    }

    public void scale(float sx, float sy, float px, float py) {
        ScaleTransform cmd = new ScaleTransform(new MatrixTransformEvaluator(null), sx, sy, px, py);
        this.commands.add(cmd);
    }

    /**
     * Calling translate(1, 0) and then prependRotate(90, 0, 0) leaves the rotate ahead of the
     * translate.
     */
    public void prependTranslate(float x, float y) {
        TranslateTransform cmd = new TranslateTransform(new MatrixTransformEvaluator(null), x, y);
        this.commands.add(0, cmd);
    }

    public void prependRotate(float degrees, float px, float py) {
        RotateTransform cmd = new RotateTransform(new MatrixTransformEvaluator(null), degrees, px, py);
        this.commands.add(0, cmd);
    }

    public void prependScale(float sx, float sy, float px, float py) {
        ScaleTransform cmd = new ScaleTransform(new MatrixTransformEvaluator(null), sx, sy, px, py);
        this.commands.add(0, cmd);
    }
}
