/*
 * Recognizes drawn strokes as geometric shapes and returns new stroke objects that redraw them
 * cleanly. onLoad must run first: it sets up the native engine, builds a ShapeRecognizer limited
 * to a fixed list of shape types, and starts a single worker thread. request copies stroke points
 * into engine vectors on the calling thread, then a RecognitionTask recognizes them on the worker.
 * The task converts the first shape of each group into a layout object styled after its source
 * stroke and posts the list to the main thread for whichever listener is set at that moment.
 * onUnload clears the listener and stops the worker.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.plugin.interfaces.SpenRecognitionInterface;
import com.samsung.recognitionengine.PointFVector;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.ShapeInfoVector;
import com.samsung.recognitionengine.ShapeRecognizer;
import com.samsung.recognitionengine.ShapeType;
import com.samsung.recognitionengine.ShapeTypeVector;
import com.samsung.recognitionengine.SizeTVector;
import com.samsung.recognitionengine.VectorPointFVectors;
import com.samsung.recognitionengine.VectorShapeInfoVectors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NRRShapeRecognitionPlugin implements SpenRecognitionInterface {
    static final String LOG_TAG = NRRShapeRecognitionPlugin.class.getSimpleName();

    /**
     * Bound to the main looper, so listener callbacks always arrive on the UI thread even though
     * recognition runs on the worker thread.
     */
    final Handler mUiHandler = new Handler(Looper.getMainLooper());
    ShapeRecognizer mRecognizer;
    /**
     * A single-thread executor runs requests one at a time in submission order, and the recognizer
     * is only used from that thread.
     */
    private ExecutorService mExecutor;
    /**
     * Volatile because it is written by setResultListener or onUnload on the caller's thread and
     * read on the main thread when a result is delivered.
     */
    volatile ResultListener mListener;

    @Override
    public void onLoad(Context context) {
        Log.e(LOG_TAG, "onLoad");

        // Native engine setup comes before the ShapeRecognizer, which is an engine object, is
        // created.
        NRRNativeInit.initialize();

        mRecognizer = new ShapeRecognizer(getAllowedShapes());
        mExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onUnload() {
        Log.e(LOG_TAG, "onUnload");

        // Results posted after this point find a null listener and are dropped.
        mListener = null;
        // shutdownNow interrupts the running task and discards queued ones, and mExecutor stays
        // non-null afterwards. A later request therefore passes the load check, but execute
        // rejects it with RejectedExecutionException.
        mExecutor.shutdownNow();
    }

    @Override
    public String getPrivateKeyHint() {
        return null;
    }

    @Override
    public boolean unlock(String key) {
        // No key is required, so every key unlocks.
        return true;
    }

    @Override
    public void setProperty(Bundle bundle) {

    }

    @Override
    public void getProperty(Bundle outBundle) {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void request(List inputList) {
        // Both fields are set only by onLoad, so calling request earlier fails here.
        if (mRecognizer == null || mExecutor == null) {
            throw new IllegalStateException("Plugin should be loaded first");
        }
        if (inputList == null) {
            throw new NullPointerException();
        }
        if (inputList.isEmpty()) {
            throw new IllegalArgumentException();
        }

        // The RecognitionTask constructor runs here on the caller's thread, so stroke filtering
        // and point copying finish before the task is queued; only run executes on the worker.
        mExecutor.execute(new RecognitionTask(inputList));
    }

    @Override
    public void setResultListener(ResultListener listener) {
        mListener = listener;
    }

    @Override
    public long getNativeHandle() {
        // No native handle is exposed; callers always get 0.
        return 0L;
    }

    /**
     * Makes shapes for recognition list
     *
     * @return Shapes for recognition
     */
    private static ShapeTypeVector getAllowedShapes() {
        ShapeTypeVector shapeTypeVector = new ShapeTypeVector();

        // Only preallocates capacity; 39 types are added below.
        shapeTypeVector.reserve(50);

        // Allowed shapes
        shapeTypeVector.add(ShapeType.ShapeType_Square);
        shapeTypeVector.add(ShapeType.ShapeType_Rect);
        shapeTypeVector.add(ShapeType.ShapeType_Circle);
        shapeTypeVector.add(ShapeType.ShapeType_Ellipse);

        shapeTypeVector.add(ShapeType.ShapeType_Triangle);
        shapeTypeVector.add(ShapeType.ShapeType_Triangle_Equilateral);
        shapeTypeVector.add(ShapeType.ShapeType_Triangle_Isosceles);
        shapeTypeVector.add(ShapeType.ShapeType_Triangle_RightAngled);
        shapeTypeVector.add(ShapeType.ShapeType_Triangle_RightAngled_Isosceles);

        shapeTypeVector.add(ShapeType.ShapeType_Parallelogram);
        shapeTypeVector.add(ShapeType.ShapeType_Trapezium);
        shapeTypeVector.add(ShapeType.ShapeType_Isosceles_Trapezium);
        shapeTypeVector.add(ShapeType.ShapeType_RightAngled_Trapezium);

        shapeTypeVector.add(ShapeType.ShapeType_Pentagon);
        shapeTypeVector.add(ShapeType.ShapeType_Hexagon);
        shapeTypeVector.add(ShapeType.ShapeType_Elongated_Hexagon);

        shapeTypeVector.add(ShapeType.ShapeType_Cross);
        shapeTypeVector.add(ShapeType.ShapeType_Heart);
        shapeTypeVector.add(ShapeType.ShapeType_Diamond);
        shapeTypeVector.add(ShapeType.ShapeType_LeftArrow);
        shapeTypeVector.add(ShapeType.ShapeType_LeftRightArrow);
        shapeTypeVector.add(ShapeType.ShapeType_Moon);
        shapeTypeVector.add(ShapeType.ShapeType_Chevron);

        shapeTypeVector.add(ShapeType.ShapeType_Pentagon_Equilateral);
        shapeTypeVector.add(ShapeType.ShapeType_LShape);
        shapeTypeVector.add(ShapeType.ShapeType_ConcaveArrow);
        shapeTypeVector.add(ShapeType.ShapeType_Pie);
        shapeTypeVector.add(ShapeType.ShapeType_SandGlass);
        shapeTypeVector.add(ShapeType.ShapeType_ConcaveFlag);
        shapeTypeVector.add(ShapeType.ShapeType_Star4);
        shapeTypeVector.add(ShapeType.ShapeType_Star5);
        shapeTypeVector.add(ShapeType.ShapeType_Star6);
        shapeTypeVector.add(ShapeType.ShapeType_Hexagram);
        shapeTypeVector.add(ShapeType.ShapeType_Pentagram);
        shapeTypeVector.add(ShapeType.ShapeType_FlowchartTerminator);
        shapeTypeVector.add(ShapeType.ShapeType_Quadrilateral);
        shapeTypeVector.add(ShapeType.ShapeType_Angle);
        shapeTypeVector.add(ShapeType.ShapeType_Arc);

        shapeTypeVector.add(ShapeType.ShapeType_Line);

        return shapeTypeVector;
    }

    /**
     * One request: the input strokes, in gesture order, plus their points copied into engine
     * vectors when the task is constructed.
     */
    private class RecognitionTask implements Runnable {
        /**
         * Holds only the kept stroke objects, in the same order as mGestures, so a gesture index
         * returned by the engine is also an index into this list.
         */
        final List mInput;
        private final VectorPointFVectors mGestures;

        RecognitionTask(List<SpenObjectBase> inputObjects) {
            mInput = new ArrayList();

            mGestures = new VectorPointFVectors();
            // The input size is an upper bound, since non-stroke objects are skipped.
            mGestures.reserve(inputObjects.size());
            for (SpenObjectBase input : inputObjects) {
                // Only stroke objects (type 1) are passed to the recognizer.
                if (input.getType() != 1)
                    continue;

                SpenObjectStroke inputStroke = (SpenObjectStroke) input;
                mInput.add(inputStroke);
                PointFVector points = new PointFVector();
                PointF[] inputPoints = inputStroke.getPoints();

                points.reserve(inputPoints.length);
                for (PointF point : inputPoints) {
                    // Only x and y are carried over into the engine's own point type.
                    points.add(new com.samsung.recognitionengine.PointF(point.x, point.y));
                }
                mGestures.add(points);
            }
        }

        @Override
        public void run() {
            /*
            * Call recognition engine.
            * */
            VectorShapeInfoVectors vectorShapeInfoVectors = mRecognizer.recognize(mGestures);
            // Null when no shape produced an object, and the listener then receives null.
            List<SpenObjectBase> convertedList = convertLayoutObjects(vectorShapeInfoVectors);

            /*
            * Make main thread to receive result.
            * */
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the posted runnable runs, not when the request was
                    // made, so a listener replaced or cleared in between decides who receives the
                    // result.
                    if (mListener != null) {
                        mListener.onReceived(convertedList);
                    }
                }
            });
        }

        private List convertLayoutObjects(VectorShapeInfoVectors vectorShapeInfoVectors) {
            long groupCount = vectorShapeInfoVectors.size();
            // The engine reports sizes as long, narrowed to int for the initial capacity.
            List<SpenObjectBase> convertedObjectList = new ArrayList<>((int) groupCount);

            // Iterate in group of group
            for (int groupIdx = 0; groupIdx < groupCount; groupIdx++) {
                ShapeInfoVector shapeInfoVector = vectorShapeInfoVectors.get(groupIdx);

                long groupMemberCount = shapeInfoVector.size();
                // With the break below, each group yields at most one object, taken from its first
                // ShapeInfo.
                for (int shapeIdx = 0; shapeIdx < groupMemberCount; shapeIdx++) {

                    // Only the first shape of each group is converted.
                    if (shapeIdx >= 1)
                        break;

                    /*
                    * Retrieve pen settings
                    * */
                    SizeTVector gestureIndexes = mRecognizer.getIndexesOfGesturesForShapeInfo(shapeInfoVector.get(shapeIdx));
                    // The first gesture index of the shape selects the stroke of mInput whose pen
                    // name, size and color the new object reuses.
                    final SpenObjectStroke inputStroke = (SpenObjectStroke) mInput.get((int) gestureIndexes.get(0));
                    final NRRPenSettings penSettings = new NRRPenSettings(
                            inputStroke.getPenName(), inputStroke.getPenSize(), inputStroke.getColor());

                    /*
                    * Beautify shape
                    * */
                    ShapeInfo beautifiedShape = NRRShapeBeautifier.beautifyShape(shapeInfoVector.get(shapeIdx));
                    // The angle argument is in radians, so 15 degrees is passed as about 0.262.
                    beautifiedShape.adjustToAxis((float) Math.toRadians(15));

                    /*
                    * Convert to Spen layout object
                    * */
                    SpenObjectBase layoutObject = convertLayoutObject(penSettings, beautifiedShape);
                    // Builders may return null, and those shapes are left out of the list.
                    if (layoutObject != null) {
                        // Set extra data string.
                        layoutObject.setExtraDataString("ShapeType", beautifiedShape.shapeTypeToString());
                        convertedObjectList.add(layoutObject);
                    }
                }
            }

            // An empty result becomes null rather than an empty list.
            return (convertedObjectList.isEmpty()) ? null : convertedObjectList;
        }

        private SpenObjectBase convertLayoutObject(NRRPenSettings penSettings, ShapeInfo shapeInfo) {
            Log.d(LOG_TAG, "convertLayoutObject: " + shapeInfo.shapeTypeToString());

            // Chooses a builder by the beautified type. Unknown shapes get their own builder, and
            // the listed polygon-like types use the simple builder. Line uses the default builder
            // with explicit arguments, and Hexagram has a dedicated builder. Every other type,
            // such as Circle, Ellipse, Heart or Arc, falls to the default builder.
            switch (shapeInfo.getShapeType()) {
                case ShapeType_Unknown:
                    return new NRRUnknownShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();

                // Simple shapes which drawn with single-stroke.
                case ShapeType_Rect:
                case ShapeType_Star4:
                case ShapeType_Star5:
                case ShapeType_Star6:
                case ShapeType_Cross:
                case ShapeType_LShape:
                case ShapeType_Chevron:
                case ShapeType_Hexagon:

                case ShapeType_Elongated_Hexagon:
                case ShapeType_Triangle:
                case ShapeType_Parallelogram:
                case ShapeType_Angle:
                case ShapeType_LeftArrow:
                case ShapeType_LeftRightArrow:
                case ShapeType_ConcaveArrow:
                case ShapeType_Diamond:
                case ShapeType_Square:
                case ShapeType_Trapezium:
                case ShapeType_Isosceles_Trapezium:
                case ShapeType_RightAngled_Trapezium:
                case ShapeType_Pentagon:
                case ShapeType_Pentagon_Equilateral:
                case ShapeType_ConcaveFlag:
                case ShapeType_Heptagon:
                case ShapeType_SandGlass:
                case ShapeType_Triangle_Equilateral:
                case ShapeType_Triangle_Isosceles:
                case ShapeType_Triangle_RightAngled:
                case ShapeType_Triangle_RightAngled_Isosceles:
                case ShapeType_Pentagram:
                case ShapeType_LeftSquareBracket:
                case ShapeType_RightSquareBracket:
                case ShapeType_Quadrilateral:
                    return new NRRSimpleShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();

                case ShapeType_Line:
                    return new NRRDefaultShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject(3, false);

                case ShapeType_Hexagram:
                    return new NRRHexagramShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();

                default:
                    return new NRRDefaultShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();
            }
        }
    }
}
