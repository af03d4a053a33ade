/*
 * Builds straight line strokes from the points in mShapeInfo.e(), one line for each consecutive
 * pair, all placed in one SpenObjectContainer. A closing line from the last point back to the
 * first is added when mShapeInfo.i() returns true. If there are no points, it returns null instead
 * of an empty container.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.recognitionengine.j;
import com.samsung.recognitionengine.o;

/**
 * 简单形状的SpenObjects构造器，按顶点依次连线构造形状
 */
class NRRSimpleShapeStrokesBuilder extends NRRShapeStrokesBuilderBase {

    /**
     * Constructor
     *
     * @param drawingStyle Spen object style provider
     * @param shapeInfo    recognized shape info
     */
    public NRRSimpleShapeStrokesBuilder(NRRPenSettings drawingStyle, o shapeInfo) {
        super(drawingStyle, shapeInfo);
    }

    public SpenObjectBase buildLayoutObject() {
        j vertexes = mShapeInfo.e();
        int vertexNumber = (int) vertexes.b();
        // Four points give three lines, or four when the closing line is added. A single point
        // gives an empty container, or one line from the point back to itself when the closing
        // line is added.
        if (vertexNumber != 0) {
            SpenObjectContainer container = new SpenObjectContainer();
            // The loop stops at vertexNumber - 2, so a(i + 1) never goes past the last point.
            for (int i = 0; i < vertexNumber - 1; ++i) {
                container.appendObject(createLineStroke(vertexes.a(i), vertexes.a(i + 1)));
            }
            if (mShapeInfo.i()) {
                container.appendObject(createLineStroke(vertexes.a(vertexNumber - 1), vertexes.a(0)));
            }
            return container;
        }

        return null;
    }
}
