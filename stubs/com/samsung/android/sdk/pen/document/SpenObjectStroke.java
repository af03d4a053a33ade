package com.samsung.android.sdk.pen.document;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pen SDK, which is not here: one stroke of a page, the points the pen passed
 * through with the pen's name, size and colour.
 */
public class SpenObjectStroke {
    private final String penName;
    private final float penSize;
    private int color;
    private final List<PointF> points = new ArrayList<PointF>();

    public SpenObjectStroke(String penName, float penSize, int color) {
        this.penName = penName;
        this.penSize = penSize;
        this.color = color;
    }

    public String getPenName() {
        return penName;
    }

    public float getPenSize() {
        return penSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public void addPoint(float x, float y) {
        points.add(new PointF(x, y));
    }
}
