package com.samsung.android.sdk.pen.document;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Stand-in for the pen SDK, which is not here: one page of a note, its background colour and its
 * strokes, and whether either changed since the history was cleared or the note saved or opened.
 */
public class SpenPageDoc {
    public static final int OBJECT_TYPE_STROKE = 1;

    private final int width;
    private final int height;
    private int backgroundColor;
    private final ArrayList<SpenObjectStroke> strokes = new ArrayList<SpenObjectStroke>();
    private boolean changed;

    SpenPageDoc(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        changed = true;
    }

    /**
     * The stand-in draws no background image, so the mode has nothing to act on.
     */
    public void setBackgroundImageMode(int mode) {
    }

    public void clearHistory() {
        changed = false;
    }

    public boolean isChanged() {
        return changed;
    }

    public ArrayList getObjectList(int type) {
        return type == OBJECT_TYPE_STROKE ? new ArrayList<SpenObjectStroke>(strokes) : new ArrayList();
    }

    public int getObjectCount(boolean includeInvisible) {
        return strokes.size();
    }

    public void appendObject(SpenObjectStroke stroke) {
        strokes.add(stroke);
        changed = true;
    }

    public void removeObject(SpenObjectStroke stroke) {
        changed |= strokes.remove(stroke);
    }

    public void removeAllObject() {
        changed |= !strokes.isEmpty();
        strokes.clear();
    }

    /**
     * The smallest rectangle holding every stroke with its width; empty when there is none.
     */
    public RectF getDrawnRectOfAllObject() {
        RectF rect = new RectF();
        for (SpenObjectStroke stroke : strokes) {
            float half = stroke.getPenSize() / 2;
            for (PointF point : stroke.getPoints()) {
                rect.union(point.x - half, point.y - half, point.x + half, point.y + half);
            }
        }
        return rect;
    }
}
