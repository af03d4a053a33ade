/*
 * Shared base for builders that turn a recognized ShapeInfo into pen strokes. It keeps the shape
 * and the pen settings taken from the source stroke, and appends engine points to strokes with
 * fixed pressure and uptime timestamps. It also copies the pen name, size and color onto each
 * stroke, and createLineStroke combines these helpers into a straight three-point line.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.graphics.PointF;
import android.os.SystemClock;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.ShapeInfo;

class NRRShapeStrokesBuilderBase {
    protected ShapeInfo mShapeInfo;
    private NRRPenSettings mPenSettings;
    NRRShapeStrokesBuilderBase(NRRPenSettings penSettings, ShapeInfo shape) {
        mPenSettings = penSettings;
        mShapeInfo = shape;
    }

    /**
     * Appends a point to the stroke with pressure 1 and the current uptime as timestamp.
     *
     * @param stroke Stroke to which a point is added.
     * @param point  Point containing the X and Y coordinates.
     */
    protected void addPointToStroke(SpenObjectStroke stroke, com.samsung.recognitionengine.PointF point) {
        // The uptime in milliseconds is narrowed to int, so it wraps negative after about 24.8
        // days of device uptime.
        stroke.addPoint(new PointF(point.getX(), point.getY()), 1,
                (int) SystemClock.uptimeMillis());
    }

    protected SpenObjectStroke createLineStroke(com.samsung.recognitionengine.PointF p1, com.samsung.recognitionengine.PointF p2) {
        SpenObjectStroke lineStroke = new SpenObjectStroke();

        lineStroke.setToolType(0);

        addPointToStroke(lineStroke, p1);
        // Adds the midpoint as the second of three points; for example, (0,0) and (10,4) give
        // (5,2).
        addPointToStroke(lineStroke,
                new com.samsung.recognitionengine.PointF((p1.getX() + p2.getX()) / 2,
                        (p1.getY() + p2.getY()) / 2));
        addPointToStroke(lineStroke, p2);

        setStrokeStyle(lineStroke);

        // Keeps the three points from being joined as a curve.
        lineStroke.setCurveEnabled(false);

        return lineStroke;
    }

    protected void setStrokeStyle(SpenObjectStroke stroke) {
        stroke.setPenName(mPenSettings.getPenName());
        stroke.setPenSize(mPenSettings.getPenSize());
        stroke.setColor(mPenSettings.getColor());
    }
}
