/*
 * Turns a line or shape object's path into a list of pen strokes by sampling points along it.
 * Convert gets the path from getPath and, by the sampling mode the constructor picks (segment
 * sampling), either walks an Android path by arc length or expands each path segment into evenly
 * spaced points through renderPath and the segment renderers. Each resulting point list becomes
 * one stroke that uses the shared default pen, size, pressure and timestamp. The step sizes are
 * static fields, so a setter called on one converter changes the spacing for all of them.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectLine;
import com.samsung.android.sdk.pen.document.SpenObjectShape;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.document.SpenPath;

import java.util.ArrayList;

class SpenShapeStrokeConverter {
    private static final String TAG = "SpenShapeStrokeConverter";
    private static final float DEFALUT_LINE_STEP = 10.0f;
    private static final float DEFALUT_CURVE_STEP = 10.0f;

    private enum SamplingMode {
        SampleByDistance,
        SampleBySegmets
    }

    /**
     * Number of equal t-intervals used to estimate a Bezier length as a polyline: 11 sample points
     * give 10 chords.
     */
    private static final int mIterForLength = 10; // Bezier length iteration

    /**
     * Static and shared by every instance; the setters reset values below 1 to the default.
     */
    private static float mLineStep = DEFALUT_LINE_STEP;
    private static float mCurveStep = DEFALUT_CURVE_STEP;

    // Configuration for conversion
    private static String mDefaultPen = "com.samsung.android.sdk.pen.pen.preload.FountainPen";
    private static float mDefaultPenSize = 10.0f;
    private static float mPressure = 1.0f;
    private static int mTimeStamp = 0;

    private SamplingMode mMode; // Sampling mode

    public SpenShapeStrokeConverter() {
        mMode = SamplingMode.SampleBySegmets;
    }

    /**
     * Handles each contour with positive length: samples every 5 px from its start and always
     * places the last point at the contour's exact end. For example, length 12 gives numPts =
     * ceil(2.4) = 3, so the points sit at 0, 5 and 12.
     */
    private ArrayList convertPath2StrokeByDistance(Path path) { // Sampling by distance
        ArrayList strokes = new ArrayList();
        float ptSamplingDist = 5.0f;

        PathMeasure pathMeasure = new PathMeasure(path, false);

        boolean isAlloc = true;

        while (isAlloc) {
            float length = pathMeasure.getLength();
            if (length > 0) {
                // A contour shorter than 5 px gives numPts 1, so the loop below is skipped and
                // only the end point is stored.
                int numPts = (int) (Math.ceil((float) (length / ptSamplingDist)));
                float dist = 0;
                float[] xArr = new float[numPts];
                float[] yArr = new float[numPts];
                float[] pos = new float[2];
                float[] tan = new float[2];
                for (int i = 0; i < numPts - 1; i++) {
                    pathMeasure.getPosTan(dist, pos, tan);
                    xArr[i] = pos[0];
                    yArr[i] = pos[1];
                    dist += ptSamplingDist;
                }
                // The end is read at length rather than at dist, so the stroke reaches the end of
                // the contour even when the length is not a multiple of 5.
                pathMeasure.getPosTan(length, pos, tan);
                xArr[numPts - 1] = pos[0];
                yArr[numPts - 1] = pos[1];

                strokes.add(makeObjectStroke(xArr, yArr, numPts));
            }
            // The first contour is measured before this call; the loop stops once nextContour
            // reports that no contour is left.
            isAlloc = pathMeasure.nextContour();
        }

        return strokes;
    }

    /**
     * Evaluates one coordinate of a quadratic Bezier in Bernstein form; t = 0 yields p0 and t = 1
     * yields p2.
     */
    private static float quadBezierPoint(float p0, float p1, float p2, float t) {
        float x = (1 - t) * (1 - t) * p0 + 2 * (1 - t) * t * p1 + t * t * p2;
        return x;
    }

    private static float cubicBezierPoint(float p0, float p1, float p2, float p3, float t) {
        float x = (1 - t) * (1 - t) * (1 - t) * p0 + 3 * (1 - t) * (1 - t) * t * p1 + 3 * (1 - t) * t * t * p2 + t * t
                * t * p3;
        return x;
    }

    /**
     * Adds the chord lengths between 11 evenly spaced t values. A chord is never longer than the
     * arc it spans, so the result can fall short of the true length on strongly bent curves.
     */
    private static double getCubicBezierLength(PointF p0, PointF p1, PointF p2, PointF p3) {
        float length = 0;
        PointF pt = new PointF();
        PointF prev = new PointF();
        for (int i = 0; i <= mIterForLength; i++) {
            float t = (float) i / mIterForLength;
            pt.x = cubicBezierPoint(p0.x, p1.x, p2.x, p3.x, t);
            pt.y = cubicBezierPoint(p0.y, p1.y, p2.y, p3.y, t);

            if (i > 0) {
                float dx = pt.x - prev.x;
                float dy = pt.y - prev.y;
                length += Math.sqrt(dx * dx + dy * dy);
            }
            prev.set(pt);
        }
        return length;
    }

    private static float getLineLength(PointF p0, PointF p1) {
        return (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
    }

    private static float getQuadBezierLength(PointF p0, PointF p1, PointF p2) {
        float length = 0;
        PointF pt = new PointF();
        PointF prev = new PointF();

        for (int i = 0; i <= mIterForLength; i++) {
            float t = (float) i / mIterForLength;

            pt.x = quadBezierPoint(p0.x, p1.x, p2.x, t);
            pt.y = quadBezierPoint(p0.y, p1.y, p2.y, t);

            if (i > 0) {
                float dx = pt.x - prev.x;
                float dy = pt.y - prev.y;
                length += Math.sqrt(dx * dx + dy * dy);
            }
            prev.set(pt);
        }
        return length;
    }

    /**
     * Builds one stroke from a point list filled by renderPath; every element must be a PointF.
     */
    private static SpenObjectStroke makeObjectStroke(ArrayList array) {
        SpenObjectStroke strokeObj = new SpenObjectStroke(mDefaultPen);
        strokeObj.setPenSize(mDefaultPenSize);

        for (Object e : array) {
            PointF point = (PointF) e;
            strokeObj.addPoint(point, mPressure, mTimeStamp);
        }
        return strokeObj;
    }

    private SpenObjectStroke makeObjectStroke(float[] xArr, float[] yArr, int numPts) {
        SpenObjectStroke strokeObj = new SpenObjectStroke(mDefaultPen);
        strokeObj.setPenSize(mDefaultPenSize);
        for (int i = 0; i < numPts; i++) {
            PointF point = new PointF(xArr[i], yArr[i]);
            strokeObj.addPoint(point, mPressure, mTimeStamp);
        }
        return strokeObj;
    }

    /**
     * Adds steps + 1 points from s = 0 to s = 1. The first of them repeats p0, which is already
     * the stack's last point, so neighbouring segments share a duplicate point.
     */
    private static void renderCubicBezierSegment(ArrayList stack, PointF p0, PointF p1, PointF p2, PointF p3, float step) {
        double length = getCubicBezierLength(p0, p1, p2, p3);
        // A zero-length curve adds nothing, as a zero-length line does.
        if (length == 0) {
            return;
        }
        // Example: an estimated length of 25 with step 10 gives 3 steps, so points are added at s
        // = 0, 1/3, 2/3 and 1.
        int steps = (int) Math.ceil(length / step);
        for (int j = 0; j <= steps; j++) {
            float s = (float) j / steps;
            float x = cubicBezierPoint(p0.x, p1.x, p2.x, p3.x, s);
            float y = cubicBezierPoint(p0.y, p1.y, p2.y, p3.y, s);
            PointF point = new PointF(x, y);
            stack.add(point);
        }
    }

    private static void renderLineSegment(ArrayList stack, PointF p0, PointF p1, float step) {
        float length = getLineLength(p0, p1);
        if (length != 0) {
            // Rounding up keeps the real spacing at or below step: a 25 px line with step 10 gets
            // 3 intervals of about 8.33 px.
            int steps = (int) Math.ceil(length / step);
            for (int j = 0; j <= steps; j++) {
                float s = (float) j / steps;
                float x = p0.x + (p1.x - p0.x) * s;
                float y = p0.y + (p1.y - p0.y) * s;
                PointF point = new PointF(x, y);
                stack.add(point);
            }
        }
    }

    /**
     * Splits the path into polygons, each a list of PointF. Every list starts with a placeholder
     * point that holds the current position and that move-to overwrites. A size above 1 means at
     * least one segment has added points.
     */
    private static boolean renderPath(SpenPath path, ArrayList polygons) {
        PointF pt1 = new PointF();
        PointF pt2 = new PointF();
        PointF pt3 = new PointF();

        SpenPath.Segment[] segments = path.getSegment();

        ArrayList stack = new ArrayList();
        stack.add(new PointF(0.0f, 0.0f));
        for (SpenPath.Segment seg : segments) {
            // Each segment starts from the last stored point, so it continues from where the
            // previous segment ended.
            PointF p0 = (PointF) stack.get(stack.size() - 1); // Current position

            switch (seg.type) {
            case 1: // move to
                // Only a polygon that already has drawn points is saved and replaced. Otherwise
                // the lone placeholder is reused, so consecutive move-tos just update the start
                // position.
                if (stack != null && stack.size() > 1) {
                    polygons.add(stack);
                    stack = new ArrayList();
                    stack.add(new PointF(0.0f, 0.0f));
                    p0 = (PointF) stack.get(stack.size() - 1);
                }
                // Changes the placeholder in place, which makes it the first point of the new
                // polygon.
                p0.set(seg.x, seg.y);
                break;
            case 2: { // line to
                    pt1.set(seg.x, seg.y);
                    renderLineSegment(stack, p0, pt1, mLineStep);
                }
                break;
            // The control point is (x, y) and the end point is (x2, y2).
            case 3: { // quad to
                    pt1.set(seg.x, seg.y);
                    pt2.set(seg.x2, seg.y2);
                    renderQuadBezierSegment(stack, p0, pt1, pt2, mCurveStep);
                }
                break;
            // The control points are (x, y) and (x1, y1), and the end point is (x2, y2).
            case 4: { // cubic to
                    pt1.set(seg.x, seg.y);
                    pt2.set(seg.x1, seg.y1);
                    pt3.set(seg.x2, seg.y2);
                    renderCubicBezierSegment(stack, p0, pt1, pt2, pt3, mCurveStep);
                }
                break;
            case 5: // arc to
                // Arc segments add no points; they are only logged.
                Log.d(TAG, "TYPE_ARCTO should not be shown!!");
                break;
            case 6: { // close
                    if (stack != null && stack.size() > 1) {
                        // Closes the polygon with a line from its last point back to its first
                        // element, the start position set by move-to.
                        renderLineSegment(stack, (PointF)stack.get(stack.size() - 1), (PointF)stack.get(0), mLineStep);
                        polygons.add(stack);
                    }
                    // The new list's placeholder sits at the origin, so a line-to that follows a
                    // close without a move-to starts from (0, 0).
                    stack = new ArrayList();
                    stack.add(new PointF(0.0f, 0.0f));
                }
                break;
            case 7: // add oval
                Log.d(TAG, "TYPE_ADDOVAL should not be shown!!");
                break;
            }
        }

        // An unclosed trailing polygon is kept as its own stroke.
        if (stack != null && stack.size() > 1) {
            polygons.add(stack);
        }

        return true;
    }

    private static void renderQuadBezierSegment(ArrayList stack, PointF p0, PointF p1, PointF p2, float step) {
        float length = getQuadBezierLength(p0, p1, p2);
        // A zero-length curve adds nothing, as a zero-length line does.
        if (length == 0) {
            return;
        }
        int steps = (int) Math.ceil((double) length / step);
        for (int j = 0; j <= steps; j++) {
            float s = (float) j / steps;

            float x = quadBezierPoint(p0.x, p1.x, p2.x, s);
            float y = quadBezierPoint(p0.y, p1.y, p2.y, s);
            PointF point = new PointF(x, y);
            stack.add(point);
        }
    }

    /**
     * Turns each polygon from renderPath into one stroke, keeping the polygons' order.
     */
    private ArrayList convertPath2StrokeBySegment(SpenPath path) {
        ArrayList strokes = new ArrayList();
        if (renderPath(path, strokes) == true) {
            ArrayList result = new ArrayList();

            for (Object x : strokes) {
                ArrayList points = (ArrayList) x;
                result.add(makeObjectStroke(points));
            }

            return result;
        }
        return null;
    }

    /**
     * Convert SpenObject to SpenObjectStroke.
     *
     * @param object SpenObject. (line or shape object; otherwise null is returned)
     */
    public ArrayList Convert(SpenObjectBase object) {
        SpenPath path = getPath(object);

        ArrayList strokes = null;
        if (path != null) {
            switch (mMode) {
            case SampleByDistance:
                // PathMeasure needs an Android Path, so the SpenPath is converted before distance
                // sampling.
                strokes = convertPath2StrokeByDistance(path.copyToAndroidPath());
                break;
            case SampleBySegmets:
                strokes = convertPath2StrokeBySegment(path);
                break;
            }
        }
        return strokes;
    }

    private SpenPath getPath(SpenObjectBase objbase) {
        SpenPath path = null;
        if (objbase.getType() == 8) { // line object
            SpenObjectLine objline = (SpenObjectLine) objbase;
            path = objline.getPath();
        } else if (objbase.getType() == 7) { // shape object
            SpenObjectShape objshape = (SpenObjectShape) objbase;
            // A shape object fills a SpenPath supplied by the caller, while a line object returns
            // its path directly.
            SpenPath spenPath = new SpenPath();
            objshape.getPath(spenPath);
            path = spenPath;
        }
        return path;
    }

    /**
     * Set length of line stroke point. Set each point of line stroke distance
     * from pixel. The unit is not dp, must be in pixel. Default value is 10.
     * Values below 1 fall back to the default.
     *
     * @param step Distance between stroke points. (not dp, in pixel)
     */
    public void setLineStrokeStep(float step) {
        // The step is static, so it also sets the line spacing for every other converter. A value
        // of exactly 1 is kept.
        mLineStep = step;

        if (mLineStep < 1.0f) {
            mLineStep = DEFALUT_LINE_STEP;
        }
    }

    /**
     * Set length of curve stroke point. Set each point of curve stroke distance
     * from pixel. The unit is not dp, must be in pixel. default value is 10.
     * Values below 1 fall back to the default.
     *
     * @param step Distance between stroke points. (not dp, in pixel)
     */
    public void setCurveStrokeStep(float step) {
        // The step is static and is read by both quadratic and cubic segment rendering in every
        // converter.
        mCurveStep = step;

        if (mCurveStep < 1.0f) {
            mCurveStep = DEFALUT_CURVE_STEP;
        }
    }

}
