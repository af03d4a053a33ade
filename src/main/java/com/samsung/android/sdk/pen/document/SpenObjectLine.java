package com.samsung.android.sdk.pen.document;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.samsung.android.sdk.pen.util.SpenError;

/**
 * Class of graphic object type line.
 * <p>
 * This makes you possible to draw straight lines, elbows, and curves with
 * control points.
 * <p>
 * For more information about the {@link SpenObjectLine}, see {@link SpenObjectBase}.
 *
 * @see SpenObjectBase
 */
public final class SpenObjectLine extends SpenObjectShapeBase {
    /**
     * A constant indicating 0th connector.
     */
    public static final int CONNECTOR_BEGIN = 0;
    /**
     * A constant indicating 1th connector.
     */
    public static final int CONNECTOR_END = 1;
    /**
     * Indicates that the line's properties is straight line.
     */
    public static final int TYPE_STRAIGHT = 0;
    /**
     * Indicates that the line's properties is elbow.
     */
    public static final int TYPE_ELBOW = 1;
    /**
     * Indicates that the line's properties is curve.
     */
    public static final int TYPE_CURVE = 2;

    /**
     * This is one past the last type constant. Valid types are 0 to 2 (TYPE_STRAIGHT, TYPE_ELBOW,
     * TYPE_CURVE), checked as type < LINE_TYPE_MAX.
     */
    private static final int LINE_TYPE_MAX = 3;

    /**
     * Class for {@link SpenObjectLine} properties.
     * <p>
     * Class has basic properties of {@link SpenObjectLine}.
     * <ul>
     * <li>{@link #setBeginConnector(PointF, RectF, float)}</li>
     * <li>{@link #setControlPoint(int, PointF)}</li>
     * <li>{@link #setEndConnector(PointF, RectF, float)}</li>
     * <li>{@link #setRect(RectF)}</li>
     * </ul>
     */
    public static class Properties {
        /**
         * Type of the line. Indicates {@link #TYPE_STRAIGHT}, {@link #TYPE_ELBOW}, or {@link #TYPE_CURVE}.
         */
        int type;
        /**
         * Rect of the line object. {@link #setRect(RectF)} uses it as the original rect when scaling.
         */
        RectF   lineRect;
        /**
         * Control points of the line.
         */
        PointF[]  lineControlPoints;
        /**
         * Begin position of the line.
         */
        PointF lineBeginPos;
        /**
         * End position of the line.
         */
        PointF lineEndPos;
        /**
         * Rect of the begin connected shape.
         */
        RectF beginShapeRect;
        /**
         * Rect of the end shape.
         */
        RectF endShapeRect;
        /**
         * Rotated degree of the begin connected shape.
         */
        float  beginShapeDegree;
        /**
         * Rotated degree of the end shape.
         */
        float  endShapeDegree;
        /**
         * Start Direction for elbow
         */
        int  startDirection;
        /**
         * Rotated degree of the line.
         */
        float  degree;
        /**
         * Control points of the line for changing current control point of the line.
         */
        PointF[] controlPoints;
        /**
         * Changed control point of the line.
         */
        PointF changedControlPoint;
        /**
         * Changed control point index.
         */
        int changedControlPointIndex;
        /**
         * Control point count.
         */
        int controlPointCount;
        /**
         * Begin position of the line for changing start position of the line.
         */
        PointF beginConnector;
        /**
         * End position of the line for changing end position of the line.
         */
        PointF endConnector;

        /**
         * Package-private, so code outside this package cannot construct Properties directly.
         * getProperties creates one and lets the native side fill it.
         */
        Properties() {}

        /*
         * Utility method to set the start position of the {@link SpenObjectLine}.
         * @return None.
         *
         * @param beginConnector
         *            The start position of the line.
         * @param beginShapeRect
         *            The rectangle that includes the line's begin connected object.
         * @param beginShapeDegree
         *            The rotated degree of the line's begin connected object.
         *
         * @see #setEndConnector(PointF, RectF, float)
         */
        public void setBeginConnector(PointF beginConnector, RectF beginShapeRect, float beginShapeDegree) {
            if (beginConnector == null) {
                throw new IllegalArgumentException("point can not be null.");
            }
            // The point is kept by reference, not copied. A later setRect overwrites its x and y.
            this.beginConnector = beginConnector;
            this.beginShapeRect = beginShapeRect;
            this.beginShapeDegree = beginShapeDegree;
            // Setting a connector drops any control-point change recorded earlier by
            // setControlPoint. It also resets degree to 0. If both are wanted, call
            // setControlPoint after the connector setters.
            changedControlPointIndex = -1;
            degree = 0;
        }

        /*
         * Utility method to change a control point of the {@link SpenObjectLine}.
         * @return None.
         *
         * @param index
         *            Control point index for changing the point.
         * @param controlPoint
         *            Control point location.
         *
         * @see #setBeginConnector(PointF,RectF,float)
         * @see #setEndConnector(PointF, RectF, float)
         */
        public void setControlPoint(int index, PointF controlPoint) {
            // The bound is the controlPointCount field stored in this Properties, not a live count
            // from the line object. Its value depends on how this instance was filled.
            if (index < 0 || index >= controlPointCount) {
                throw new IndexOutOfBoundsException("index(" + index + ") is out of range. (control point count = " + controlPointCount + ")");
            }

            if (controlPoint == null) {
                throw new IllegalArgumentException("point can not be null.");
            }

            // Only one pending change is held. A second call replaces the index and point from the
            // first.
            changedControlPointIndex = index;
            changedControlPoint = controlPoint;
        }


        /**
         * Utility method to set the end position of the {@link SpenObjectLine}.
         *
         * @param endConnector
         *            The end position of the line.
         * @param endShapeRect
         *            The rectangle that includes the line's end connected object.
         * @param endShapeDegree
         *            The rotated degree of the line's end connected object.
         *
         * @see #setBeginConnector(PointF, RectF, float)
         */
        public void setEndConnector(PointF endConnector, RectF endShapeRect, float endShapeDegree) {
            if (endConnector == null) {
                throw new IllegalArgumentException("point can not be null.");
            }
            this.endConnector = endConnector;
            this.endShapeRect = endShapeRect;
            this.endShapeDegree = endShapeDegree;
            // Like setBeginConnector, this clears the pending control-point index and resets
            // degree. A control-point change must therefore be made after this call to survive.
            changedControlPointIndex = -1;
            degree = 0;
        }

        /*
         * Utility method to scale the connectors and control points of the {@link SpenObjectLine}
         * from the line rect into the given rect.
         * @return None.
         *
         * @param rect
         *            Adjusted origin of rectangle to create a line object.
         *
         * @see #setControlPoint(int, PointF)
         */
        public void setRect(RectF rect) {
            if (rect == null) {
                throw new IllegalArgumentException("rect can not be.");
            }

            // A width under 1 is widened by one unit, so the target rect always has some extent.
            // This changes the caller's rect object itself, not a copy.
            if (Math.abs(rect.left - rect.right) < 1) {
                rect.right++;
            }

            // The same widening applies to the height. For example, top 40 and bottom 40.5 becomes
            // bottom 41.5.
            if (Math.abs(rect.top - rect.bottom) < 1) {
                rect.bottom++;
            }

            // Scale factors map lineRect onto the target rect. For example, lineRect 0..100 and
            // rect 50..250 give wRate 2. A point at x 25 then lands at (25 - 0) * 2 + 50 = 100.
            float wR = lineRect.right - lineRect.left, hR = lineRect.bottom - lineRect.top;
            // If lineRect has zero width, the rate is 0 instead of dividing by zero. Every x then
            // collapses to rect.left. The same happens to y with hRate when the height is zero.
            float wRate = wR != 0 ? (rect.right - rect.left) / wR : 0;
            float hRate = hR != 0 ? (rect.bottom - rect.top) / hR : 0;

            // The new positions are written into beginConnector, endConnector and controlPoints in
            // place. Those fields and their line* sources must already be set, or this throws
            // NullPointerException. A connector set through setBeginConnector is the caller's own
            // PointF, so the caller sees it move.
            beginConnector.x = (lineBeginPos.x - lineRect.left) * wRate + rect.left;
            beginConnector.y = (lineBeginPos.y - lineRect.top) * hRate + rect.top;
            endConnector.x = (lineEndPos.x - lineRect.left) * wRate + rect.left;
            endConnector.y = (lineEndPos.y - lineRect.top) * hRate + rect.top;

            // Control points are rescaled from lineControlPoints, not from their current values.
            // Calling setRect twice with the same rect therefore gives the same result. Both
            // arrays must hold at least controlPointCount entries.
            for (int i = 0; i < controlPointCount; i++) {
                controlPoints[i].x = (lineControlPoints[i].x - lineRect.left) * wRate + rect.left;
                controlPoints[i].y = (lineControlPoints[i].y - lineRect.top) * hRate + rect.top;
            }
            // After a rect change, point 0 is recorded as the changed control point. The connector
            // setters record -1 instead. This method reads controlPoints[0], so that array must
            // not be empty here.
            changedControlPointIndex = 0;
            changedControlPoint = controlPoints[0];
        }

    }

    SpenObjectLine() {
        super(8);
        // A native init failure is not returned to the caller. It is turned into an unchecked
        // exception through the stored error code.
        if (!ObjectLine_init1()) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /**
     * Creates a {@link SpenObjectLine} instance with line type.
     *
     * @param type
     *            Type of the line. 0 is straight line, 1 is
     *            elbow and 2 is curve.
     * @param startPoint
     *            PointF which indicates start position of the line.
     * @param endPoint
     *            PointF which indicates end position of the line.
     *
     * @see #setLineType(int)
     * @see #getLineType()
     * @see #getConnectorPosition(int)
     */
    public SpenObjectLine(int type, PointF startPoint, PointF endPoint) {
        super(8);
        // Type and points are validated here so that bad input fails with IllegalArgumentException
        // before native initialization runs.
        if (type < 0 || type >= LINE_TYPE_MAX) {
            throw new IllegalArgumentException("Unknown type");
        }
        if (startPoint == null || endPoint == null) {
            throw new IllegalArgumentException("startPoint or endPoint is null.");
        }

        // On a false return, the native error code decides which unchecked exception is thrown.
        if (!ObjectLine_init2(type, startPoint, endPoint)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /**
     * Connect the target shape and start or end connector.
     *
     * @param connector
     *            The connector. <code>SpenObjectLine.CONNECTOR_BEGIN</code> or <code>SpenObjectLine.CONNECTOR_END</code>
     * @param targetShape
     *            The shape to be connected.
     * @param indexOfTargetMagneticConnectionPoint
     *            Index of the {@link SpenObjectShapeBase} object's magnetic connection point.
     *
     * @return None.
     *
     * @see #getConnectedObject(int)
     * @see #setConnectorPosition(int, PointF)
     * @see #setLineType(int)
     * @see SpenObjectShapeBase#getMagneticConnectionPointCount()
     */
    public void connect(int connector, SpenObjectShapeBase targetShape, int indexOfTargetMagneticConnectionPoint) {
        // Only CONNECTOR_BEGIN (0) and CONNECTOR_END (1) are accepted. Every connector-taking
        // method repeats this check before going native.
        if (connector != CONNECTOR_BEGIN && connector != CONNECTOR_END) {
            throw new IllegalArgumentException("connector(" + connector + ") is invalid.");
        }

        if (targetShape == null) {
            throw new IllegalArgumentException("targetShape is null.");
        }

        // The index is checked against the target shape's own magnetic point count. An index from
        // another shape may be out of range here.
        if (indexOfTargetMagneticConnectionPoint < 0 || indexOfTargetMagneticConnectionPoint >= targetShape.getMagneticConnectionPointCount()) {
            throw new IndexOutOfBoundsException("indexOfTargetMagneticConnectionPoint(" + indexOfTargetMagneticConnectionPoint + ") is invalid.");
        }

        // Native methods report failure as false and leave the reason in SpenError. The code must
        // be read right after the call, before any other native call can replace it.
        if (!ObjectLine_connect3(connector, targetShape, indexOfTargetMagneticConnectionPoint)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /**
     * Copies a {@link SpenObjectLine} object of source object to this object.
     *
     * @param spenObjectBase
     *            SpenObjectBase object to copy
     *
     * @return None.
     *
     */
    @Override
    public void copy(SpenObjectBase spenObjectBase) {
        // A null source is rejected in Java, so the native copy always receives an object.
        if (spenObjectBase == null) {
            throw new IllegalArgumentException("source is null.");
        }

        if (!ObjectLine_copy(spenObjectBase)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /**
     * Disconnect the connected shape and start or end connector.
     *
     * @param connector
     *            The connector to be disconnected. <code>SpenObjectLine.CONNECTOR_BEGIN</code> or <code>SpenObjectLine.CONNECTOR_END</code>
     *
     * @return None.
     *
     * @see #getConnectedObject(int)
     * @see #setConnectorPosition(int, PointF)
     */
    public void disconnect(int connector) {
        if (connector != CONNECTOR_BEGIN && connector != CONNECTOR_END) {
            throw new IllegalArgumentException("connector(" + connector + ") is invalid.");
        }

        if (!ObjectLine_disconnect(connector)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /*
     * Gets the setting value of advanced pen.
     *
     * @return The value of advance pen setting.
     *
     * @see #setAdvancedPenSetting(String)
     */
    String getAdvancedPenSetting() {
        return ObjectLine_getAdvancedPenSetting();
    }

    /**
     * Gets a object of the {@link SpenObjectShapeBase} connected start or end connector.
     *
     * @param connector
     *            The connector for getting connected Object. <code>SpenObjectLine#CONNECTOR_BEGIN</code> or <code>SpenObjectLine#CONNECTOR_END</code>
     * @return The connected {@link SpenObjectShapeBase} Object.
     *
     * @see #connect(int, SpenObjectShapeBase, int)
     * @see #getConnectorPosition(int)
     * @see #setConnectorPosition(int, PointF)
     */
    public SpenObjectShapeBase getConnectedObject(int connector) {
        if (connector != CONNECTOR_BEGIN && connector != CONNECTOR_END) {
            throw new IllegalArgumentException("connector(" + connector + ") is invalid.");
        }

        // The connector is checked before the native lookup. The result comes straight from native
        // code.
        return ObjectLine_getConnectedObject(connector);
    }

    /*
     * Gets a start or end connector of the {@link SpenObjectLine}.
     *
     * @param connector
     *            The connector for getting position. <code>SpenObjectLine#CONNECTOR_BEGIN</code> or <code>SpenObjectLine#CONNECTOR_END</code>.
     * @return PointF which has connector position.
     *
     * @see #getConnectedObject(int)
     * @see #setConnectorPosition(int, PointF)
     */
    public PointF getConnectorPosition(int connector) {
        if (connector != CONNECTOR_BEGIN && connector != CONNECTOR_END) {
            throw new IllegalArgumentException("connector(" + connector + ") is invalid.");
        }

        // The unrotated position. For a rotated line, use the overload that takes a rotation.
        return ObjectLine_getConnectorPosition(connector);
    }

    /**
     * Gets a start or end connector position of the {@link SpenObjectLine}.
     *
     * @param connector
     *            The connector for getting position. <code>SpenObjectLine.CONNECTOR_BEGIN</code> or <code>SpenObjectLine.CONNECTOR_END</code>.
     * @param rotation
     *            The rotated degree of the line.
     * @return The PointF which has connector position.
     *
     */
    public PointF getConnectorPosition(int connector, float rotation) {
        if (connector != CONNECTOR_BEGIN && connector != CONNECTOR_END) {
            throw new IllegalArgumentException("connector(" + connector + ") is invalid.");
        }

        // Only the connector is validated. Any float rotation is passed through.
        return ObjectLine_getConnectorPositionWithRotation(connector, rotation);
    }

    /**
     * Gets a control point of the {@link SpenObjectLine}.
     *
     * @param index
     *            Control point index(based on zero) to get.
     * @return PointF which has the position of control point.
     *
     * @see #getControlPoint(int, float)
     */
    public PointF getControlPoint(int index) {
        // The check uses the live native control point count. The count is fetched again just for
        // the message, so it costs a second native call.
        if (index < 0 || index >= getControlPointCount()) {
            throw new IndexOutOfBoundsException("index(" + index + ") is out of range. (control point count = " + ObjectLine_getControlPointCount() + ")");
        }

        return ObjectLine_getControlPoint(index);
    }

    /**
     * Gets a control point of the {@link SpenObjectLine}.
     * <p>
     * Returned control point position is rotated depends on the rotated degree of the line.
     *
     * @param index
     *            Control point index(based on zero) to get.
     * @param rotation
     *            The rotated degree of the line.
     * @return The PointF which has the rotated position of the control point.
     *
     * @see #getControlPoint(int)
     */
    public PointF getControlPoint(int index, float rotation) {
        // Same bound as getControlPoint(int). Rotation does not affect which indices are valid.
        if (index < 0 || index >= getControlPointCount()) {
            throw new IndexOutOfBoundsException("index(" + index + ") is out of range. (control point count = " + ObjectLine_getControlPointCount() + ")");
        }

        return ObjectLine_getControlPointWithRotation(index, rotation);
    }

    /**
     * Gets a count of the control point of the {@link SpenObjectLine}.
     *
     * @return Control point count of the {@link SpenObjectLine}.
     *
     * @see #getControlPoint(int)
     */
    public int getControlPointCount() {
        return ObjectLine_getControlPointCount();
    }

    /*
     * This method is for internal use only.
     */
    String getDefaultPenName() {
        String name = null;
        try {
            // An UnsatisfiedLinkError means the loaded native library lacks this method. In that
            // case it is logged and null is returned instead of failing.
            name = ObjectLine_getDefaultPenName();
        } catch (java.lang.UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.w("SpenObjectLine", "Native method is not found. Please update S Pen SDK libraries.");


        }
        return name;
    }

    /**
     * Gets the type of the {@link SpenObjectLine}.
     *
     * @return Type of the line.
     *
     * @see #setLineType(int)
     */
    public int getLineType() {
        return ObjectLine_getLineType();
    }

    /*
     * Gets a {@link SpenPath} of the {@link SpenObjectLine}.
     * @return The SpenPath object.
     */
    public SpenPath getPath() {
        return ObjectLine_getPath();
    }

    /**
     * Gets a {@link SpenPath} of the {@link SpenObjectLine}.
     *
     * @param rotation
     *            The rotated degree of the line.
     * @return Rotated SpenPath object.
     */
    public SpenPath getPath(float rotation) {
        return ObjectLine_getPathWithRotation(rotation);
    }

    /**
     * Creates Path for {@link SpenObjectLine} to draw.
     * Use this method to get correct path that has been changed by control points of the {@link SpenObjectLine}.
     *
     * @param properties
     *            The SpenObjectLine.Properties used for creating a {@link SpenPath} object.
     * @return The SpenPath object.
     *
     */
    public static SpenPath makePath(Properties properties) {
        // Static, so it works from Properties alone without a line instance. A null properties is
        // rejected before the native call.
        if (properties == null) {
            throw new IllegalArgumentException("properties is null.");
        }

        return ObjectLine_makePath(properties);
    }

    /**
     * Creates rotated Path for {@link SpenObjectLine} to draw.
     * Use this method to get correct path that has been changed by control points of the {@link SpenObjectLine}.
     *
     * @param properties
     *            The SpenObjectLine.Properties used for creating a {@link SpenPath} object.
     * @param degree
     *            Rotated degree.
     * @return The SpenPath object.
     *
     */
    public static SpenPath makePath(Properties properties, float degree) {
        // Same null rule as makePath(Properties). Degree is passed through unchecked.
        if (properties == null) {
            throw new IllegalArgumentException("properties is null.");
        }

        return ObjectLine_makePathWithRotation(properties, degree);
    }

    /**
     * Gets current name of Pen.
     * The pen name indicates what kind of brush is used to draw an object.
     *
     * @return The name of the pen.
     *
     * @see #setPenName(String)
     */
    String getPenName() {
        return ObjectLine_getPenName();
    }

    /**
     * Gets properties of the {@link SpenObjectLine}.
     * <p>
     * Returned properties are determined by current status of the line object.
     *
     * @return Properties which has current properties of this SpenObjectLine instance.
     *
     */
    public Properties getProperties() {
        // The native call fills prop in place, and prop is what gets returned. The native return
        // value is not used.
        Properties prop = new Properties();
        ObjectLine_getProperties(prop);
        return prop;
    }

    /**
     * Moves the control point of the {@link SpenObjectLine} to specified position.
     *
     * @param index
     *            Control point index to move.
     * @param pos
     *            The position of the point.
     * @return None.
     *
     * @see #getControlPoint(int)
     * @see #getControlPointCount()
     */
    public void moveControlPoint(int index, PointF pos) {
        // The index is checked before the position. An out-of-range index with a null position
        // reports IndexOutOfBoundsException.
        if (index < 0 || index >= getControlPointCount()) {
            throw new IndexOutOfBoundsException("index(" + index + ") is out of range. (control point count = " + ObjectLine_getControlPointCount() + ")");
        }

        if (pos == null) {
            throw new IllegalArgumentException("point is null.");
        }

        if (!ObjectLine_moveControlPoint(index, pos)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /*
     * Sets setting value of advanced pen.
     * @return None.
     *
     * @param value
     *            The setting value of advance pen.
     *
     * @see #getAdvancedPenSetting()
     */
    void setAdvancedPenSetting(String value) {
        // The value is passed to native code without a null check in Java.
        if (!ObjectLine_setAdvancedPenSetting(value)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /**
     * Sets the start or end connector position of the {@link SpenObjectLine}.
     *
     * @param connector
     *            The connector <code>SpenObjectLine.CONNECTOR_BEGIN</code> or <code>SpenObjectLine.CONNECTOR_END</code>.
     * @param position
     *            The position of the end point of the connector.
     *
     * @see #connect(int, SpenObjectShapeBase, int)
     * @see #getConnectedObject(int)
     * @see #getConnectorPosition(int)
     */
    public void setConnectorPosition(int connector, PointF position) {
        // Both arguments are checked in Java. Only failures from the native side reach
        // throwUncheckedException.
        if (connector != CONNECTOR_BEGIN && connector != CONNECTOR_END) {
            throw new IllegalArgumentException("connector(" + connector + ") is invalid.");
        }

        if (position == null) {
            throw new IllegalArgumentException("point is null.");
        }

        if (!ObjectLine_setConnectorPosition(connector, position)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /*
     * This method is for internal use only.
     */
    void setDefaultPenName(String value) {
        // Here a missing native method is logged and ignored, so the name stays unchanged. A
        // native false return still throws, as elsewhere.
        try {
            if (!ObjectLine_setDefaultPenName(value)) {
                int errno = SpenError.getError();
                throwUncheckedException(errno);
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.w("SpenObjectLine", "Native method is not found. Please update S Pen SDK libraries.");

        }
    }

    /**
     * Sets the type of the {@link SpenObjectLine}.
     *
     * @param type
     *            Type of the line. {@link #TYPE_STRAIGHT}, {@link #TYPE_ELBOW} or {@link #TYPE_CURVE}.
     * @return None.
     *
     * @see #getLineType()
     */
    public void setLineType(int type) {
        // Same range rule as the constructor. The message includes the rejected value.
        if (type < 0 || type >= LINE_TYPE_MAX) {
            throw new IllegalArgumentException("type(" + type + ") is unknown type.");
        }

        if (!ObjectLine_setLineType(type)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /*
     * Sets the type of Pen used for an object (when it is created).
     * The pen name indicates what kind of brush is used to draw an object.
     *
     * @param value
     *            The pen name of the stroke object to be created.
     *
     * @see #getPenName()
     */
    void setPenName(String value) {
        // Like setAdvancedPenSetting, the value goes to native code without a Java-side null
        // check.
        if (!ObjectLine_setPenName(value)) {
            int errno = SpenError.getError();
            throwUncheckedException(errno);
        }
    }

    /**
     * This is the single point where native error codes become exceptions for this class. Code 19
     * gets a message naming this object, and every other code is delegated to SpenError.
     */
    private void throwUncheckedException(int errno) {

        // Error code 19 means this object has already been closed.
        if (errno == 19) {
            throw new SpenAlreadyClosedException("SpenObjectLine(" + this + ") is already closed");
        } else {
            SpenError.ThrowUncheckedException(errno);
        }
    }

    private native boolean ObjectLine_connect1(int connector, SpenObjectShapeBase targetShape, PointF position);
    private native boolean ObjectLine_connect2(int connector, SpenObjectShapeBase targetShape, boolean convertPath);
    private native boolean ObjectLine_connect3(int connector, SpenObjectShapeBase targetShape, int indexOfMagneticConnectionPoint);


    private native boolean ObjectLine_copy(SpenObjectBase source);
    private native boolean ObjectLine_disconnect(int connector);

    private native String ObjectLine_getAdvancedPenSetting();
    private native SpenObjectShapeBase ObjectLine_getConnectedObject(int connector);

    private native PointF ObjectLine_getConnectorPosition(int connector);
    private native PointF ObjectLine_getConnectorPositionWithRotation(int connector, float rotation);

    private native PointF ObjectLine_getControlPoint(int index);
    private native PointF ObjectLine_getControlPointWithRotation(int index, float rotation);
    private native int ObjectLine_getControlPointCount();

    private native String ObjectLine_getDefaultPenName();
    private native int ObjectLine_getLineType();

    private native SpenPath ObjectLine_getPath();
    private native SpenPath ObjectLine_getPathWithRotation(float rotation);
    private native String ObjectLine_getPenName();
    private native Properties ObjectLine_getProperties(Properties p);

    private native boolean ObjectLine_init1();
    private native boolean ObjectLine_init2(int type, PointF startPoint, PointF endPoint);

    private static native SpenPath ObjectLine_makePath(Properties prop);
    private static native SpenPath ObjectLine_makePathWithRotation(Properties prop, float rotation);

    private native boolean ObjectLine_moveControlPoint(int index, PointF point);

    private native boolean ObjectLine_setAdvancedPenSetting(String value);
    private native boolean ObjectLine_setConnectorPosition(int connector, PointF position);
    private native boolean ObjectLine_setDefaultPenName(String value);

    private native boolean ObjectLine_setLineType(int type);
    private native boolean ObjectLine_setPenName(String value);
}
