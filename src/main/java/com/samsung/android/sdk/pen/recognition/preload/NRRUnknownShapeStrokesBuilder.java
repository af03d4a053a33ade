/*
 * Turns an unrecognized shape into one pen stroke. The preferred path passes mShapeInfo.e() to k.a
 * with a 30-degree angle, a distance of 10 and a coefficient of 0.25, then draws each returned
 * element as a straight run of evenly spaced points. If that path throws, buildLayoutObject uses
 * getSmothedObject, which samples every piece returned by new k().a(points) with a(25) and joins
 * all the points into one curve-enabled stroke. Both paths wrap the stroke in a
 * SpenObjectContainer, set every pressure to 1.0, stamp every point with the current uptime, and
 * return null when the engine returns no pieces.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.graphics.PointF;
import android.os.SystemClock;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.ak;
import com.samsung.recognitionengine.g;
import com.samsung.recognitionengine.h;
import com.samsung.recognitionengine.i;
import com.samsung.recognitionengine.j;
import com.samsung.recognitionengine.k;
import com.samsung.recognitionengine.o;
import com.samsung.recognitionengine.p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 未知形状的SpenObjects构造器(未识别)，对笔划进行分段线性化，失败时进行平滑处理
 */
class NRRUnknownShapeStrokesBuilder extends NRRShapeStrokesBuilderBase {

    private static final float MIN_RECOGNITION_DISTANCE = 10.0f;
    private static final float SMALL_LINE_COEF = 0.25f;
    private static final int LINEARIZE_ANGLE_CONSTANT = 30;
    /**
     * Each segment is drawn as its start point, these 14 interior points and its end point, which
     * is 16 points in all with CANVAS_DRAW_POINT_COUNT.
     */
    private static final int LINEARIZE_MIDDLE_POINT_COUNT = 14;
    private static final int CANVAS_DRAW_POINT_COUNT = 2;

    public NRRUnknownShapeStrokesBuilder(NRRPenSettings drawingStyle, o shapeInfo) {
        super(drawingStyle, shapeInfo);
    }

    private SpenObjectBase getLinearizedObject() {
        h linearized = k.a(
                mShapeInfo.e(),
                (float) Math.toRadians(LINEARIZE_ANGLE_CONSTANT),
                MIN_RECOGNITION_DISTANCE,
                SMALL_LINE_COEF);

        int lineCount = (int) linearized.b();
        if (lineCount != 0) {
            SpenObjectContainer container = new SpenObjectContainer();
            SpenObjectStroke result = new SpenObjectStroke();

            // draw each segment as LINEARIZE_MIDDLE_POINT_COUNT + CANVAS_DRAW_POINT_COUNT points
            final int pointNum = lineCount * LINEARIZE_MIDDLE_POINT_COUNT + lineCount * CANVAS_DRAW_POINT_COUNT;

            PointF[] pointsF = new PointF[pointNum];
            float[] pressuresF = new float[pointNum];
            Arrays.fill(pressuresF, 1.0f);
            int[] timeStampsF = new int[pointNum];

            int pointId = 0;
            for (int i = 0; i < lineCount; ++i) {
                g line = linearized.a(i);
                // When the next segment does not start where this one ends, both entries in
                // linearized are replaced so that they meet at the midpoint. For example, an end
                // at (10,0) and a next start at (12,4) become a joint at (11,2). Because line was
                // read before this replacement, the new joint first appears as the next segment's
                // start when that segment is read on the following iteration.
                if (i + 1 < lineCount) {
                    g nextLine = linearized.a(i + 1);
                    if ((line.e().c() != nextLine.d().c() || line.e().d() != nextLine.d().d())) {
                        float newX = (line.e().c() + nextLine.d().c()) / 2;
                        float newY = (line.e().d() + nextLine.d().d()) / 2;
                        i newPoint = new i(newX, newY);
                        linearized.a(i, new g(line.d(), newPoint));
                        linearized.a(i + 1, new g(newPoint, nextLine.e()));
                    }
                }

                pointsF[pointId] = new PointF(line.d().c(), line.d().d());
                // Time stamps use the current uptime, not the original input
                timeStampsF[pointId] = (int) SystemClock.uptimeMillis();
                ++pointId;

                // Dividing by 15 places interior points j = 1..14 strictly between the endpoints.
                // For example, x from 0 to 30 gives a step of 2 and interior x values 2 through
                // 28; the end point is written separately below.
                float deltaX = (line.e().c() - line.d().c()) / (LINEARIZE_MIDDLE_POINT_COUNT + 1);
                float deltaY = (line.e().d() - line.d().d()) / (LINEARIZE_MIDDLE_POINT_COUNT + 1);
                for (int j = 1; j <= LINEARIZE_MIDDLE_POINT_COUNT; ++j) {
                    float tempX = line.d().c() + j * deltaX;
                    float tempY = line.d().d() + j * deltaY;

                    pointsF[pointId] = new PointF(tempX, tempY);
                    timeStampsF[pointId] = (int) SystemClock.uptimeMillis();
                    ++pointId;
                }

                pointsF[pointId] = new PointF(line.e().c(), line.e().d());
                timeStampsF[pointId] = (int) SystemClock.uptimeMillis();
                ++pointId;
            }

            result.setPoints(pointsF, pressuresF, timeStampsF);
            setStrokeStyle(result);
            result.setToolType(0);
            result.setCurveEnabled(false);
            container.appendObject(result);

            return container;
        }
        return null;
    }

    private SpenObjectBase getSmothedObject() {
        j points = mShapeInfo.e();
        p infos = new k().a(points);

        int segmentNum = (int) infos.b();
        if (segmentNum != 0) {
            SpenObjectContainer container = new SpenObjectContainer();
            SpenObjectStroke result = new SpenObjectStroke();

            // The first pass only totals the point counts, so the arrays can be sized exactly. The
            // sampled results are kept in segmentSet, so a(25) runs once per piece and the second
            // pass copies the same points in the same order.
            List<ak> segmentSet = new ArrayList<ak>(segmentNum);
            int pointNum = 0;
            for (int i = 0; i < segmentNum; ++i) {
                o shape = infos.a(i);
                ak interpolatedVector2 = shape.a(25);
                segmentSet.add(interpolatedVector2);

                int segmentSize = (int) interpolatedVector2.b();
                for (int j = 0; j < segmentSize; ++j) {
                    pointNum += interpolatedVector2.a(j).b();
                }
            }

            PointF[] pointsF = new PointF[pointNum];
            float[] pressuresF = new float[pointNum];
            Arrays.fill(pressuresF, 1.0f);
            int[] timeStampsF = new int[pointNum];

            int pointId = 0;
            for (ak segmentSets : segmentSet) {
                int segmentSize = (int) segmentSets.b();
                for (int i = 0; i < segmentSize; ++i) {
                    j segmentPoints = segmentSets.a(i);
                    int segmentPointSize = (int) segmentPoints.b();
                    for (int j = 0; j < segmentPointSize; ++j) {
                        i point = segmentPoints.a(j);
                        pointsF[pointId] = new PointF(point.c(), point.d());
                        // Time stamps use the current uptime, not the original input
                        timeStampsF[pointId] = (int) (int) SystemClock.uptimeMillis();
                        ++pointId;
                    }
                }
            }

            result.setPoints(pointsF, pressuresF, timeStampsF);
            setStrokeStyle(result);
            result.setToolType(0);
            result.setCurveEnabled(true);
            container.appendObject(result);

            return container;
        }

        return null;
    }

    public SpenObjectBase buildLayoutObject() {
        SpenObjectBase result = null;

        // Any Exception from the preferred path, including an index overrun while filling the
        // arrays, switches to the fallback. An exception thrown by the fallback itself propagates
        // to the caller.
        try {
            result = getLinearizedObject();
        } catch (Exception e) {
            result = getSmothedObject();
        }
        return result;
    }
}
