/*
 * Turns a group of pen strokes into drawable objects by running them through an external shape
 * recognizer. processRecognition converts the strokes to point vectors, gets shape paths back, and
 * sorts each path into a shape object, a straight line or arrow, or an unrecognized group that is
 * retried as a right-angled connector. Shape paths pass through convertShapeType, convertPath and
 * convertRect, with a ShapeRotationInfo carrying angle adjustments between them. Each new shape,
 * line or connector takes the first stroke's color and a width of 5, and records the indexes of
 * its source strokes. Static fields, shared by all instances, hold a weakly referenced context and
 * cached flags for the usage logging in insertLog.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.samsung.android.feature.FloatingFeature;
import com.samsung.android.sdk.pen.Spen;
import com.samsung.android.sdk.pen.document.SpenObjectLine;
import com.samsung.android.sdk.pen.document.SpenObjectShape;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.document.SpenPath;
import com.samsung.android.sdk.pen.document.shapeeffect.SpenLineColorEffect;
import com.samsung.android.sdk.pen.document.shapeeffect.SpenLineStyleEffect;
import com.samsung.android.sdk.recognition.spenshape.ConnectorInfo;
import com.samsung.android.sdk.recognition.spenshape.ConnectorRecognizer;
import com.samsung.android.sdk.recognition.spenshape.PathSegment;
import com.samsung.android.sdk.recognition.spenshape.PathSegmentVector;
import com.samsung.android.sdk.recognition.spenshape.PointFVector;
import com.samsung.android.sdk.recognition.spenshape.ShapePath;
import com.samsung.android.sdk.recognition.spenshape.ShapePathVector;
import com.samsung.android.sdk.recognition.spenshape.ShapeRecognizerExternal;
import com.samsung.android.sdk.recognition.spenshape.SizeTVector;
import com.samsung.android.sdk.recognition.spenshape.VectorPointFVectors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each instance owns one recognizer; processRecognition may be called repeatedly, and mStrokeColor
 * is reset on every call.
 */
class SpenShapeRecognitionHandler {
    /**
     * Failure modes decide what happens to a stroke group that is neither a shape, a line nor a
     * right-angled connector: 1 returns the original strokes, 0 drops them from the result.
     */
    private static final int RECOGNITION_FAILURE_MODE_REMAIN_STROKE = 1;
    private static final int RECOGNITION_FAILURE_MODE_REMOVE_STROKE = 0;
    /**
     * Static, so the context of the most recently constructed handler is the one every instance
     * uses for logging; weak, so a handler does not keep that context alive.
     */
    private static WeakReference sWeakContext;
    /**
     * Read from the device feature flag only once per process, then cached; sIsFeatureChecked
     * records that the read has happened.
     */
    private static boolean sIsLogEnabled;
    private static boolean sIsFeatureChecked;
    /**
     * Zero means the SDK version has not been fetched yet.
     */
    private static int sSdkVersionCode;
    private int mRecognitionFailureAction;
    /**
     * Color applied to every object created during the current processRecognition call, taken from
     * the first stroke of that call.
     */
    private int mStrokeColor;
    private ShapeRecognizerExternal mRecognizer;

    /**
     * Carries the recognizer's angle through convertShapeType and createRecognizedObjectShape:
     * degree becomes the object's rotation, correction_angle and isRotatedPath go to the
     * SpenObjectShape constructor.
     */
    class ShapeRotationInfo {
        float correction_angle;
        float degree;
        boolean isRotatedPath;

        ShapeRotationInfo() {
            degree = 0.0f;
            correction_angle = 0.0f;
            isRotatedPath = false;
        }
    }

    /**
     * failureAction should be one of the two failure-mode constants; the default assigned first is
     * immediately replaced by it.
     */
    public SpenShapeRecognitionHandler(Context context, int failureAction) {
        mRecognitionFailureAction = RECOGNITION_FAILURE_MODE_REMOVE_STROKE;
        mStrokeColor = Color.BLACK;
        mRecognizer = null;
        mRecognitionFailureAction = failureAction;
        mRecognizer = new ShapeRecognizerExternal();
        sWeakContext = new WeakReference(context);
        // The version code is fetched once and reused by all later instances, since the field is
        // static.
        if (sSdkVersionCode == 0) {
            sSdkVersionCode = new Spen().getVersionCode();
        }
    }

    // 0: unrecognized (connector candidate), 8: line object, 7: shape object
    private int convertObjectType(ShapePath.Type coreType) {
        switch (coreType) {
            case Type_Unknown:
                return 0;
            case Type_Line:
            case Type_Arrow:
            case Type_DoubleArrow:
                return 8;
            default:
                return 7;
        }
    }

    /**
     * Replays the recognizer's segments onto spenPath in order; segment types 1 to 6 map to move,
     * line, quadratic, cubic, arc and close, and any other type is skipped without error.
     */
    private void convertPath(PathSegmentVector segments, SpenPath spenPath) {
        for (int i = 0; i < segments.size(); i++) {
            PathSegment segment = segments.get(i);
            switch (segment.getType()) {
                case 1:
                    spenPath.moveTo(segment.getX(), segment.getY());
                    break;
                case 2:
                    spenPath.lineTo(segment.getX(), segment.getY());
                    break;
                case 3:
                    spenPath.quadTo(segment.getX(), segment.getY(), segment.getX1(), segment.getY1());
                    break;
                case 4:
                    spenPath.cubicTo(segment.getX(), segment.getY(), segment.getX1(), segment.getY1(), segment.getX2(), segment.getY2());
                    break;
                case 5:
                    spenPath.arcTo(segment.getX(), segment.getY(), segment.getX1(), segment.getY1(), segment.getX2(), segment.getY2());
                    break;
                case 6:
                    spenPath.close();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the recognized bounds into dstBound with left/top from the left-top corner and
     * right/bottom from the right-bottom corner, without reordering them.
     */
    private void convertRect(ShapePath data, RectF dstBound) {
        com.samsung.android.sdk.recognition.spenshape.RectF bound = data.getBounds();
        dstBound.left = bound.getLeftTop().getX();
        dstBound.top = bound.getLeftTop().getY();
        dstBound.right = bound.getRightBottom().getX();
        dstBound.bottom = bound.getRightBottom().getY();
    }

    /**
     * Maps a recognized shape type to a shape object type, may adjust info for block arrows, and
     * logs the recognized type on every call.
     */
    private int convertShapeType(ShapePath coreShape, ShapeRotationInfo info) {
        ShapePath.Type coreType = coreShape.getType();
        // Any shape type not listed below falls through to the default and returns 0.
        int type = 0;
        insertLog("RECOGNITION_TYPE", coreType.toString());
        switch (coreType) {
            case Type_IsoscelesTriangle:
                return 2;
            case Type_RightTriangle:
                return 3;
            case Type_Rectangle:
                return 4;
            case Type_Parallelogram:
                return 7;
            case Type_IsoscelesTrapezoid:
                return 9;
            case Type_Diamond:
                return 8;
            case Type_RegularPentagon:
                return 11;
            case Type_RightPentagon:
                return 10;
            case Type_RegularHexagon:
                return 6;
            case Type_Star4:
                return 12;
            case Type_Star5:
                return 13;
            case Type_Cross:
                return 17;
            case Type_LShape:
                return 18;
            case Type_Chevron:
                return 19;
            case Type_Ellipse:
                return 1;
            case Type_Moon:
                return 21;
            case Type_Donut:
                return 35;
            case Type_Heart:
                return 23;
            case Type_NotchedArrow:
                return 60;
            case Type_BlockArrow:
                // pick the arrow direction from the angle and keep only the remaining rotation
                if (info.degree > 315.0f || info.degree < 45.0f) {
                    return 44;
                }
                // Example: degree 100 gives type 46, correction 270 and a remaining rotation of
                // 10; degree 200 gives 45 with rotation 20; degree 300 gives 47 with rotation 30.
                // A degree of exactly 45 is not below 45, so it lands here with rotation -45.
                if (info.degree < 135.0f) {
                    type = 46;
                    info.correction_angle = 270.0f;
                    info.degree -= 90.0f;
                    info.isRotatedPath = true;
                    return type;
                } else if (info.degree < 225.0f) {
                    type = 45;
                    info.correction_angle = 180.0f;
                    info.degree -= 180.0f;
                    info.isRotatedPath = true;
                    return type;
                } else {
                    type = 47;
                    info.correction_angle = 90.0f;
                    info.degree -= 270.0f;
                    info.isRotatedPath = true;
                    return type;
                }
            case Type_BlockDoubleArrow:
                // Only an angle strictly between 45 and 135 picks the other double-arrow type and
                // subtracts 90; every other angle, such as 200, returns 48 with the angle left
                // unchanged.
                if (!(info.degree > 45.0f && info.degree < 135.0f)) {
                    return 48;
                }
                type = 49;
                info.correction_angle = 270.0f;
                info.degree -= 90.0f;
                info.isRotatedPath = true;
                return type;
            case Type_RightTrapezoid:
                return 63;
            case Type_RectCallout:
                return 78;
            case Type_OvalCallout:
                return 80;
            default:
                return type;
        }
    }

    /**
     * Adds one point vector per stroke, in list order, so that stroke indexes the recognizer
     * reports later are positions in stroke_list.
     */
    private void convertStrokeToPointVector(ArrayList stroke_list, VectorPointFVectors strokes) {
        Iterator it = stroke_list.iterator();
        while (it.hasNext()) {
            SpenObjectStroke stroke = (SpenObjectStroke) it.next();
            PointFVector points = new PointFVector();
            PointF[] points_array = stroke.getPoints();
            int i = 0;
            while (true) {
                if (i >= points_array.length) {
                    break;
                }
                points.add(new com.samsung.android.sdk.recognition.spenshape.PointF(points_array[i].x, points_array[i].y));
                i++;
            }
            strokes.add(points);
        }
    }

    /**
     * Builds a straight line from the connector's begin point to its end point, colored with
     * mStrokeColor and 5 wide.
     */
    private SpenObjectLine createRecognizedConnector(ConnectorInfo connector) {
        PointF beginPoint = new PointF(connector.getBeginPoint().getX(), connector.getBeginPoint().getY());
        PointF endPoint = new PointF(connector.getEndPoint().getX(), connector.getEndPoint().getY());
        SpenLineColorEffect colorEffect = new SpenLineColorEffect();
        colorEffect.setSolidColor(this.mStrokeColor);
        SpenLineStyleEffect styleEffect = new SpenLineStyleEffect();
        styleEffect.setWidth(5.0f);
        SpenObjectLine connectorLine = new SpenObjectLine(1, beginPoint, endPoint);
        connectorLine.setLineColorEffect(colorEffect);
        connectorLine.setLineStyleEffect(styleEffect);
        insertLog("RECOGNITION_TYPE", "Connector");
        return connectorLine;
    }

    /**
     * Requires the path to have at least two segments; the first two segment points become the
     * line's ends and any further segments are ignored.
     */
    private SpenObjectLine createRecognizedObjectLine(ShapePath path) {
        ShapePath.Type coreType = path.getType();
        PathSegmentVector segments = path.getPathSegments();
        PointF beginPoint = new PointF(segments.get(0).getX(), segments.get(0).getY());
        PointF endPoint = new PointF(segments.get(1).getX(), segments.get(1).getY());
        SpenLineColorEffect colorEffect = new SpenLineColorEffect();
        colorEffect.setSolidColor(this.mStrokeColor);
        SpenLineStyleEffect styleEffect = new SpenLineStyleEffect();
        styleEffect.setWidth(5.0f);
        // Arrow gets an arrowhead at the begin point only, double arrow at both ends, and a plain
        // line gets none.
        if (coreType == ShapePath.Type.Type_Arrow) {
            styleEffect.setBeginArrow(2, 0);
        } else if (coreType == ShapePath.Type.Type_DoubleArrow) {
            styleEffect.setBeginArrow(2, 0);
            styleEffect.setEndArrow(2, 0);
        }
        SpenObjectLine line = new SpenObjectLine(0, beginPoint, endPoint);
        line.setLineColorEffect(colorEffect);
        line.setLineStyleEffect(styleEffect);
        insertLog("RECOGNITION_TYPE", "Type_Line");
        return line;
    }

    /**
     * Combines type mapping, path conversion and bounds conversion, then settles rotation before
     * the shape object is built.
     */
    private SpenObjectShape createRecognizedObjectShape(ShapePath coreShape) {
        ShapeRotationInfo rotationInfo = new ShapeRotationInfo();
        rotationInfo.degree = coreShape.getAngleOfShape();
        int shapeType = convertShapeType(coreShape, rotationInfo);
        PathSegmentVector segments = coreShape.getPathSegments();
        SpenPath path = new SpenPath();
        convertPath(segments, path);
        RectF bound = new RectF();
        convertRect(coreShape, bound);
        SpenLineColorEffect colorEffect = new SpenLineColorEffect();
        colorEffect.setSolidColor(this.mStrokeColor);
        SpenLineStyleEffect styleEffect = new SpenLineStyleEffect();
        styleEffect.setWidth(5.0f);
        // Types not listed here, including the block arrows, keep the rotation values
        // convertShapeType left in rotationInfo.
        switch (shapeType) {
            case 1:
            case 19:
            case 2:
            case 7:
            case 3:
            case 8:
            case 9:
            case 63:
            case 4:
            case 60:
            case 35:
            case 6:
            case 12:
            case 13:
            case 11:
            case 10:
            case 17:
            case 18:
                // upside-down shapes are flipped through their bounds instead of rotated
                if (rotationInfo.degree > 90.0f && rotationInfo.degree < 270.0f) {
                    // Example: degree 200 swaps left with right and top with bottom, sets rotation
                    // to 20 and clears the correction, so a shape turned upside down is drawn
                    // mirrored through its bounds plus a small rotation.
                    float temp = bound.left;
                    bound.left = bound.right;
                    bound.right = temp;
                    temp = bound.top;
                    bound.top = bound.bottom;
                    bound.bottom = temp;
                    rotationInfo.correction_angle = 0.0f;
                    rotationInfo.degree -= 180.0f;
                    rotationInfo.isRotatedPath = false;
                }
                break;
            case 21:
                // The moon is only corrected at exactly 180 degrees, where the correction angle
                // replaces the rotation; any other angle is kept as rotation.
                if (rotationInfo.degree == 180.0f) {
                    rotationInfo.correction_angle = 180.0f;
                    rotationInfo.degree = 0.0f;
                    rotationInfo.isRotatedPath = false;
                }
                break;
        }
        // Rotation is applied separately after construction, using the possibly reduced degree.
        SpenObjectShape object_shape = new SpenObjectShape(shapeType, path, bound, rotationInfo.correction_angle, rotationInfo.isRotatedPath);
        object_shape.setRotation(rotationInfo.degree);
        object_shape.setLineColorEffect(colorEffect);
        object_shape.setLineStyleEffect(styleEffect);
        return object_shape;
    }

    // Sends a usage survey broadcast, only when the device enables survey mode
    private static void insertLog(String key, String data) {
        // Any exception or error during logging is swallowed, so logging never affects
        // recognition.
        try {
            // If no handler has been constructed, sWeakContext is null and the resulting exception
            // is swallowed by the catch below.
            Context mContext = (Context) sWeakContext.get();
            if (mContext == null) {
                Log.w("SpenSdk", "Cannot log. lost context");
                return;
            }
            // Throws ClassNotFoundException on devices without the feature class, which ends
            // logging silently.
            Class.forName("com.samsung.android.feature.FloatingFeature");
            if (!sIsFeatureChecked) {
                sIsLogEnabled = "TRUE".equals(FloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE"));
                sIsFeatureChecked = true;
            }
            if (sIsLogEnabled) {
                ContentValues cv = new ContentValues();
                cv.put("app_id", "com.samsung.android.sdk.pen");
                cv.put("feature", new StringBuilder(String.valueOf(mContext.getPackageName())).append("#").append(sSdkVersionCode).toString());
                cv.put("extra", key);
                cv.put("value", data);
                Intent i = new Intent();
                i.setAction("com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY");
                i.putExtra("data", cv);
                i.setPackage("com.samsung.android.providers.context");
                mContext.sendBroadcast(i);
            }
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * Takes SpenObjectStroke items and returns new objects in recognizer order, or null for an
     * empty input list.
     */
    public ArrayList processRecognition(ArrayList strokeList) {
        if (strokeList.size() == 0) {
            return null;
        }
        ArrayList resultObjectList = new ArrayList();
        VectorPointFVectors strokes = new VectorPointFVectors();
        convertStrokeToPointVector(strokeList, strokes);
        // Only the first stroke's color is used, so strokes of mixed colors produce objects in one
        // color.
        this.mStrokeColor = ((SpenObjectStroke) strokeList.get(0)).getColor();
        ShapePathVector coreShapes;
        // Serializes recognize calls across threads that share this handler's recognizer.
        synchronized (this.mRecognizer) {
            coreShapes = this.mRecognizer.recognize(strokes);
        }
        for (int pathIdx = 0; pathIdx < coreShapes.size(); pathIdx++) {
            ShapePath coreShape = coreShapes.get(pathIdx);
            int objectType = convertObjectType(coreShape.getType());
            // Indexes of the input strokes that make up this path; they index strokeList because
            // convertStrokeToPointVector kept its order.
            SizeTVector strokeIndexes = this.mRecognizer.getIndexesOfStrokesForShapePath(coreShape);
            int i;
            SpenObjectShape shapeObject;
            SizeTVector indexes;
            byte[] bArray;
            SpenObjectLine connectorLine;
            switch (objectType) {
                case 0:
                    // unrecognized strokes are retried as a right-angled connector
                    int groupIndex = 0;
                    PointFVector strokePointVector = new PointFVector();
                    // Each stroke index is cast to a byte, so the stored values match the stroke
                    // positions only while they fit in a byte.
                    byte[] bIndex = new byte[(int) strokeIndexes.size()];
                    while (groupIndex < strokeIndexes.size()) {
                        int strokeIndex = (int) strokeIndexes.get(groupIndex);
                        bIndex[groupIndex] = (byte) strokeIndex;
                        PointF[] pointsInCoreStroke = ((SpenObjectStroke) strokeList.get(strokeIndex)).getPoints();
                        i = 0;
                        while (i < pointsInCoreStroke.length) {
                            strokePointVector.add(new com.samsung.android.sdk.recognition.spenshape.PointF(pointsInCoreStroke[i].x, pointsInCoreStroke[i].y));
                            i++;
                        }
                        groupIndex++;
                    }
                    // All points of the group's strokes are merged, in stroke order, into one
                    // point sequence for the connector recognizer.
                    ConnectorInfo connector = new ConnectorRecognizer().recognize(strokePointVector);
                    // Only a right-angled connector is accepted; any other connector type falls
                    // back to the failure action.
                    if (connector.getConnectorType() == ConnectorInfo.ConnectorType.ConnectorType_RightAngled) {
                        connectorLine = createRecognizedConnector(connector);
                        if (connectorLine != null) {
                            // bIndex holds the index of every stroke in the group.
                            connectorLine.setExtraDataByteArray("rawStrokeIndex", bIndex);
                            resultObjectList.add(connectorLine);
                            break;
                        }
                    } else if (this.mRecognitionFailureAction == RECOGNITION_FAILURE_MODE_REMAIN_STROKE) {
                        groupIndex = 0;
                        while (groupIndex < strokeIndexes.size()) {
                            resultObjectList.add((SpenObjectStroke) strokeList.get((int) strokeIndexes.get(groupIndex)));
                            groupIndex++;
                        }
                        break;
                    }
                    break;
                // Shape objects store the indexes of their source strokes under the same key as
                // lines and connectors.
                case 7:
                    shapeObject = createRecognizedObjectShape(coreShape);
                    if (shapeObject != null) {
                        indexes = this.mRecognizer.getIndexesOfStrokesForShapePath(coreShape);
                        bArray = new byte[((int) indexes.size())];
                        for (i = 0; i < bArray.length; i++) {
                            bArray[i] = (byte) ((int) indexes.get(i));
                        }
                        shapeObject.setExtraDataByteArray("rawStrokeIndex", bArray);
                        resultObjectList.add(shapeObject);
                        break;
                    }
                    break;
                // Lines and arrows are stored the same way, with their source stroke indexes
                // attached.
                case 8:
                    connectorLine = createRecognizedObjectLine(coreShape);
                    if (connectorLine != null) {
                        indexes = this.mRecognizer.getIndexesOfStrokesForShapePath(coreShape);
                        bArray = new byte[((int) indexes.size())];
                        for (i = 0; i < bArray.length; i++) {
                            bArray[i] = (byte) ((int) indexes.get(i));
                        }
                        connectorLine.setExtraDataByteArray("rawStrokeIndex", bArray);
                        resultObjectList.add(connectorLine);
                        break;
                    }
                    break;
            }
        }
        return resultObjectList;
    }

    /**
     * Takes effect on the next processRecognition call, for groups no shape or connector matches.
     */
    public void setFailureAction(int failureAction) {
        this.mRecognitionFailureAction = failureAction;
    }

    /**
     * Forwards the screen density to the recognizer, which uses it for its recognition.
     */
    public void setPPI(float ppi) {
        this.mRecognizer.setPPI(ppi);
    }

    static {
        sWeakContext = null;
        sIsLogEnabled = false;
        sIsFeatureChecked = false;
        sSdkVersionCode = 0;
    }
}
