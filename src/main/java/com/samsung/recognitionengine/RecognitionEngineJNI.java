/*
 * Declares the Java side of a native recognition library as static entry points, one per
 * constructor, destructor, accessor or operation of each native type. Each native object is
 * carried across the boundary as a long handle. An instance call passes that handle first and the
 * owning Java wrapper right after it, followed by the real arguments. Object results come back as
 * new handles rather than Java objects, and the matching delete_ entry point takes a handle back
 * when its wrapper is released. Every call needs a native library providing these symbols to be
 * loaded first; otherwise the JVM throws UnsatisfiedLinkError.
 */
package com.samsung.recognitionengine;

/**
 * Holds no fields or instances; every member is a final static native method, so all object state
 * lives on the native side behind handles. JNI binds each method to a symbol built from the
 * package, class and method name, with underscores escaped. Renaming a method, the class or the
 * package therefore breaks linkage at the first call, not at compile time. Overloads of one native
 * operation are split into separate names with numbered suffixes, because each one needs its own
 * fixed signature.
 */
public class RecognitionEngineJNI {
  /**
   * Takes no receiver handle, so it is a static function on the native side; its result is a
   * handle to a PointF, not coordinates.
   */
  public final static native long PointF_infinitePoint();
  /**
   * The three PointF constructors differ only in their parameters: none, two floats, or a single
   * long. The long in the third constructor is not paired with a wrapper object, unlike the
   * receiver arguments elsewhere in this class.
   */
  public final static native long new_PointF__SWIG_0();
  public final static native long new_PointF__SWIG_1(float jarg1, float jarg2);
  public final static native long new_PointF__SWIG_2(long jarg1);
  /**
   * Releases the native object behind the handle. After this call the handle no longer refers to a
   * live object, so a wrapper must not pass it to any other entry point.
   */
  public final static native void delete_PointF(long jarg1);
  /**
   * Shows the receiver convention used throughout: the long is the object's handle and the PointF
   * is its Java wrapper. Passing the wrapper as a JNI argument keeps it reachable until the native
   * call returns, so its cleanup cannot release the handle mid-call.
   */
  public final static native float PointF_getX(long jarg1, PointF jarg1_);
  public final static native float PointF_getY(long jarg1, PointF jarg1_);
  public final static native void PointF_setX(long jarg1, PointF jarg1_, float jarg2);
  public final static native void PointF_setY(long jarg1, PointF jarg1_, float jarg2);
  /**
   * Both operands travel as handle plus wrapper pairs, so equality is decided natively on the
   * underlying objects rather than on Java references.
   */
  public final static native boolean PointF_equals(long jarg1, PointF jarg1_, long jarg2, PointF jarg2_);
  /**
   * Begins a vector family whose shape repeats for every element type below: two constructors,
   * delete, size, capacity, reserve, isEmpty, clear, get, set and add. Size and capacity come back
   * as long, while get and set take an int index. A size above Integer.MAX_VALUE can be reported
   * but its upper elements cannot be indexed from Java.
   */
  public final static native long new_FloatVector__SWIG_0();
  public final static native long new_FloatVector__SWIG_1(long jarg1);
  public final static native void delete_FloatVector(long jarg1);
  public final static native long FloatVector_size(long jarg1, FloatVector jarg1_);
  public final static native long FloatVector_capacity(long jarg1, FloatVector jarg1_);
  public final static native void FloatVector_reserve(long jarg1, FloatVector jarg1_, long jarg2);
  public final static native boolean FloatVector_isEmpty(long jarg1, FloatVector jarg1_);
  public final static native void FloatVector_clear(long jarg1, FloatVector jarg1_);
  /**
   * Primitive-element vectors move values directly: float in and out here, with no handle
   * involved.
   */
  public final static native float FloatVector_get(long jarg1, FloatVector jarg1_, int jarg2);
  public final static native void FloatVector_set(long jarg1, FloatVector jarg1_, int jarg2, float jarg3);
  public final static native void FloatVector_add(long jarg1, FloatVector jarg1_, float jarg2);
  public final static native long new_PointFVector__SWIG_0();
  public final static native long new_PointFVector__SWIG_1(long jarg1);
  public final static native void delete_PointFVector(long jarg1);
  public final static native long PointFVector_size(long jarg1, PointFVector jarg1_);
  public final static native long PointFVector_capacity(long jarg1, PointFVector jarg1_);
  public final static native void PointFVector_reserve(long jarg1, PointFVector jarg1_, long jarg2);
  public final static native boolean PointFVector_isEmpty(long jarg1, PointFVector jarg1_);
  public final static native void PointFVector_clear(long jarg1, PointFVector jarg1_);
  /**
   * For object-element vectors, get returns a handle to a PointF, not coordinates. A wrapper must
   * be built around this long before its fields can be read through the PointF entry points above.
   */
  public final static native long PointFVector_get(long jarg1, PointFVector jarg1_, int jarg2);
  /**
   * Both set and add take the element as a handle plus its wrapper, so the wrapper stays reachable
   * while the native side reads the element.
   */
  public final static native void PointFVector_set(long jarg1, PointFVector jarg1_, int jarg2, long jarg3, PointF jarg3_);
  public final static native void PointFVector_add(long jarg1, PointFVector jarg1_, long jarg2, PointF jarg2_);
  /**
   * No receiver handle precedes the arguments, so linearize runs as a static native function over
   * the given point vector and three floats. It returns a handle, not a Java collection.
   */
  public final static native long PolylineSmoother_linearize(long jarg1, PointFVector jarg1_, float jarg1_2, float jarg1_3, float jarg1_4);
  public final static native long new_PolylineSmoother();
  public final static native void delete_PolylineSmoother(long jarg1);
  /**
   * Needs both a smoother handle and an input point vector handle. The smoother is created and
   * released through the pair of entry points just above.
   */
  public final static native long PolylineSmoother_smoothPolyline(long jarg1, PolylineSmoother jarg1_, long jarg1_2, PointFVector jarg1_3);
  public final static native boolean RectF_isValid(long jarg1, RectF jarg1_);
  public final static native float RectF_getWidth(long jarg1, RectF jarg1_);
  public final static native float RectF_getHeight(long jarg1, RectF jarg1_);
  /**
   * Corner accessors return PointF handles, while width and height return plain floats.
   */
  public final static native long RectF_getLeftTop(long jarg1, RectF jarg1_);
  public final static native long RectF_getRightBottom(long jarg1, RectF jarg1_);
  public final static native boolean RectF_containsPoint(long jarg1, RectF jarg1_, long jarg2, PointF jarg2_);
  /**
   * Both makeRect overloads are static, with no receiver: one builds from two PointF handle and
   * wrapper pairs, the other from four floats. They mirror the second and third RectF constructors
   * below.
   */
  public final static native long RectF_makeRect__SWIG_0(long jarg1, PointF jarg1_, long jarg2, PointF jarg2_);
  public final static native long RectF_makeRect__SWIG_1(float jarg1, float jarg1_2, float jarg1_3, float jarg1_4);
  public final static native boolean RectF_equals(long jarg1, RectF jarg1_, long jarg2, RectF jarg2_);
  public final static native long new_RectF__SWIG_0();
  public final static native long new_RectF__SWIG_1(long jarg1, PointF jarg1_, long jarg2, PointF jarg2_);
  public final static native long new_RectF__SWIG_2(float jarg1, float jarg1_2, float jarg1_3, float jarg1_4);
  public final static native void delete_RectF(long jarg1);
  /**
   * LineF validity is checked natively; every geometric query below takes the line as a receiver
   * pair, and any point argument as another pair.
   */
  public final static native boolean LineF_isValid(long jarg1, LineF jarg1_);
  public final static native long LineF_getStartPoint(long jarg1, LineF jarg1_);
  public final static native long LineF_getEndPoint(long jarg1, LineF jarg1_);
  public final static native float LineF_getLength(long jarg1, LineF jarg1_);
  public final static native float LineF_getA(long jarg1, LineF jarg1_);
  public final static native float LineF_getB(long jarg1, LineF jarg1_);
  public final static native float LineF_getC(long jarg1, LineF jarg1_);
  public final static native float LineF_getModuleAB(long jarg1, LineF jarg1_);
  /**
   * Signed and squared distances both return float. Derived points and lines such as parallel,
   * perpendicular, reflection, projection and middle point return handles instead.
   */
  public final static native float LineF_getSignedDistanceToPoint(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  public final static native float LineF_squareDistanceToLine(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  public final static native boolean LineF_containsPoint(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  public final static native long LineF_getParallelLine(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  public final static native long LineF_getPerpendicularLine(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  public final static native long LineF_getPointRelfection(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  public final static native long LineF_getMiddlePoint(long jarg1, LineF jarg1_);
  public final static native long LineF_getPointProjection(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  /**
   * Returns an int rather than a boolean, so callers receive a native index value here, not a
   * yes-or-no answer.
   */
  public final static native int LineF_getHalfPlaneIndex(long jarg1, LineF jarg1_, long jarg2, PointF jarg2_);
  /**
   * Line-to-line operations take a second LineF pair. Cross point and overlapped segment return
   * handles, while hasIntersection and equals return booleans.
   */
  public final static native long LineF_getCrossPoint(long jarg1, LineF jarg1_, long jarg2, LineF jarg2_);
  public final static native long LineF_getOverlappedLineSegment(long jarg1, LineF jarg1_, long jarg2, LineF jarg2_);
  public final static native boolean LineF_hasIntersection(long jarg1, LineF jarg1_, long jarg2, LineF jarg2_);
  public final static native boolean LineF_equals(long jarg1, LineF jarg1_, long jarg2, LineF jarg2_);
  public final static native long new_LineF__SWIG_0();
  public final static native long new_LineF__SWIG_1(long jarg1, PointF jarg1_, long jarg2, PointF jarg2_);
  public final static native void delete_LineF(long jarg1);
  public final static native long new_LinesFVector__SWIG_0();
  public final static native long new_LinesFVector__SWIG_1(long jarg1);
  public final static native void delete_LinesFVector(long jarg1);
  public final static native long LinesFVector_size(long jarg1, LinesFVector jarg1_);
  public final static native long LinesFVector_capacity(long jarg1, LinesFVector jarg1_);
  public final static native void LinesFVector_reserve(long jarg1, LinesFVector jarg1_, long jarg2);
  public final static native boolean LinesFVector_isEmpty(long jarg1, LinesFVector jarg1_);
  public final static native void LinesFVector_clear(long jarg1, LinesFVector jarg1_);
  public final static native long LinesFVector_get(long jarg1, LinesFVector jarg1_, int jarg2);
  public final static native void LinesFVector_set(long jarg1, LinesFVector jarg1_, int jarg2, long jarg3, LineF jarg3_);
  public final static native void LinesFVector_add(long jarg1, LinesFVector jarg1_, long jarg2, LineF jarg2_);
  /**
   * Element values of this vector travel as Java long, in get, set and add alike, while the index
   * in get and set stays an int.
   */
  public final static native long new_SizeTVector__SWIG_0();
  public final static native long new_SizeTVector__SWIG_1(long jarg1);
  public final static native void delete_SizeTVector(long jarg1);
  public final static native long SizeTVector_size(long jarg1, SizeTVector jarg1_);
  public final static native long SizeTVector_capacity(long jarg1, SizeTVector jarg1_);
  public final static native void SizeTVector_reserve(long jarg1, SizeTVector jarg1_, long jarg2);
  public final static native boolean SizeTVector_isEmpty(long jarg1, SizeTVector jarg1_);
  public final static native void SizeTVector_clear(long jarg1, SizeTVector jarg1_);
  public final static native long SizeTVector_get(long jarg1, SizeTVector jarg1_, int jarg2);
  public final static native void SizeTVector_set(long jarg1, SizeTVector jarg1_, int jarg2, long jarg3);
  public final static native void SizeTVector_add(long jarg1, SizeTVector jarg1_, long jarg2);
  /**
   * FloatPair has three constructors: empty, from two floats, and from another pair given as a
   * handle plus wrapper. It then exposes its two members through plain get and set accessors.
   */
  public final static native long new_FloatPair__SWIG_0();
  public final static native long new_FloatPair__SWIG_1(float jarg1, float jarg2);
  public final static native long new_FloatPair__SWIG_2(long jarg1, FloatPair jarg1_);
  public final static native void delete_FloatPair(long jarg1);
  public final static native float FloatPair_first_get(long jarg1, FloatPair jarg1_);
  public final static native void FloatPair_first_set(long jarg1, FloatPair jarg1_, float jarg2);
  public final static native float FloatPair_second_get(long jarg1, FloatPair jarg1_);
  public final static native void FloatPair_second_set(long jarg1, FloatPair jarg1_, float jarg2);
  /**
   * Elements of this vector are ints, and getShapeType below also returns an int. The shape types
   * cross the boundary as integer values rather than Java enum objects.
   */
  public final static native long new_ShapeTypeVector__SWIG_0();
  public final static native long new_ShapeTypeVector__SWIG_1(long jarg1);
  public final static native void delete_ShapeTypeVector(long jarg1);
  public final static native long ShapeTypeVector_size(long jarg1, ShapeTypeVector jarg1_);
  public final static native long ShapeTypeVector_capacity(long jarg1, ShapeTypeVector jarg1_);
  public final static native void ShapeTypeVector_reserve(long jarg1, ShapeTypeVector jarg1_, long jarg2);
  public final static native boolean ShapeTypeVector_isEmpty(long jarg1, ShapeTypeVector jarg1_);
  public final static native void ShapeTypeVector_clear(long jarg1, ShapeTypeVector jarg1_);
  public final static native int ShapeTypeVector_get(long jarg1, ShapeTypeVector jarg1_, int jarg2);
  public final static native void ShapeTypeVector_set(long jarg1, ShapeTypeVector jarg1_, int jarg2, int jarg3);
  public final static native void ShapeTypeVector_add(long jarg1, ShapeTypeVector jarg1_, int jarg2);
  /**
   * ShapeInfo queries take the shape as a receiver pair. Points and bounds come back as handles,
   * and the type, closed flag, complex flag, angle and relevance come back as primitives.
   */
  public final static native int ShapeInfo_getShapeType(long jarg1, ShapeInfo jarg1_);
  public final static native long ShapeInfo_getRecognizedPoints(long jarg1, ShapeInfo jarg1_);
  public final static native long ShapeInfo_getBounds(long jarg1, ShapeInfo jarg1_);
  public final static native boolean ShapeInfo_isClosedShape(long jarg1, ShapeInfo jarg1_);
  public final static native void ShapeInfo_setRecognizedPoints(long jarg1, ShapeInfo jarg1_, long jarg2, PointFVector jarg2_);
  public final static native boolean ShapeInfo_isComplexShape(long jarg1, ShapeInfo jarg1_);
  /**
   * Returns a handle to natively produced data; the long argument follows the receiver directly
   * and is not paired with a wrapper object.
   */
  public final static native long ShapeInfo_generatePoints(long jarg1, ShapeInfo jarg1_, long jarg2);
  public final static native String ShapeInfo_shapeTypeToString(long jarg1, ShapeInfo jarg1_);
  public final static native float ShapeInfo_angle(long jarg1, ShapeInfo jarg1_);
  /**
   * Setting the angle takes a float plus a PointF pair, unlike the angle getter above, which takes
   * only the receiver.
   */
  public final static native void ShapeInfo_setAngle(long jarg1, ShapeInfo jarg1_, float jarg2, long jarg3, PointF jarg3_);
  /**
   * The two adjustToAxis overloads differ only in the trailing float, which the second one omits.
   */
  public final static native void ShapeInfo_adjustToAxis__SWIG_0(long jarg1, ShapeInfo jarg1_, float jarg2);
  public final static native void ShapeInfo_adjustToAxis__SWIG_1(long jarg1, ShapeInfo jarg1_);
  public final static native int ShapeInfo_getRelevance(long jarg1, ShapeInfo jarg1_);
  public final static native boolean ShapeInfo_equals(long jarg1, ShapeInfo jarg1_, long jarg2, ShapeInfo jarg2_);
  /**
   * Returns a new handle. Like any handle from this class, it has to be wrapped and later released
   * through delete_ShapeInfo.
   */
  public final static native long ShapeInfo_clone(long jarg1, ShapeInfo jarg1_);
  /**
   * ShapeInfo has eight constructors: one empty, one copy constructor taking another ShapeInfo
   * pair, and three variants that come in pairs. In the points-based pairs and the rectangle-based
   * pair, the second constructor of each pair drops only the trailing int. All the non-empty,
   * non-copy constructors start with an int, matching the int used for shape types.
   */
  public final static native long new_ShapeInfo__SWIG_0();
  public final static native long new_ShapeInfo__SWIG_1(int jarg1, long jarg2, PointFVector jarg2_, int jarg3);
  public final static native long new_ShapeInfo__SWIG_2(int jarg1, long jarg2, PointFVector jarg2_);
  public final static native long new_ShapeInfo__SWIG_3(int jarg1, long jarg2, PointFVector jarg2_, float jarg3, int jarg4);
  public final static native long new_ShapeInfo__SWIG_4(int jarg1, long jarg2, PointFVector jarg2_, float jarg3);
  public final static native long new_ShapeInfo__SWIG_5(int jarg1, long jarg2, RectF jarg2_, int jarg3);
  public final static native long new_ShapeInfo__SWIG_6(int jarg1, long jarg2, RectF jarg2_);
  public final static native long new_ShapeInfo__SWIG_7(long jarg1, ShapeInfo jarg1_);
  public final static native void delete_ShapeInfo(long jarg1);
  public final static native long new_ShapeInfoVector__SWIG_0();
  public final static native long new_ShapeInfoVector__SWIG_1(long jarg1);
  public final static native void delete_ShapeInfoVector(long jarg1);
  public final static native long ShapeInfoVector_size(long jarg1, ShapeInfoVector jarg1_);
  public final static native long ShapeInfoVector_capacity(long jarg1, ShapeInfoVector jarg1_);
  public final static native void ShapeInfoVector_reserve(long jarg1, ShapeInfoVector jarg1_, long jarg2);
  public final static native boolean ShapeInfoVector_isEmpty(long jarg1, ShapeInfoVector jarg1_);
  public final static native void ShapeInfoVector_clear(long jarg1, ShapeInfoVector jarg1_);
  public final static native long ShapeInfoVector_get(long jarg1, ShapeInfoVector jarg1_, int jarg2);
  public final static native void ShapeInfoVector_set(long jarg1, ShapeInfoVector jarg1_, int jarg2, long jarg3, ShapeInfo jarg3_);
  public final static native void ShapeInfoVector_add(long jarg1, ShapeInfoVector jarg1_, long jarg2, ShapeInfo jarg2_);
  /**
   * A recognizer is built either with no arguments or from a ShapeTypeVector pair. That vector
   * type is also what setEnabledShapes takes later.
   */
  public final static native long new_ShapeRecognizer__SWIG_0();
  public final static native long new_ShapeRecognizer__SWIG_1(long jarg1, ShapeTypeVector jarg1_);
  public final static native void delete_ShapeRecognizer(long jarg1);
  /**
   * The PPI is a float kept on the native recognizer; it is read and written through this getter
   * and setter pair.
   */
  public final static native float ShapeRecognizer_getPPI(long jarg1, ShapeRecognizer jarg1_);
  public final static native void ShapeRecognizer_setPPI(long jarg1, ShapeRecognizer jarg1_, float jarg2);
  public final static native void ShapeRecognizer_setEnabledShapes(long jarg1, ShapeRecognizer jarg1_, long jarg2, ShapeTypeVector jarg2_);
  /**
   * Takes a vector of point vectors in a single call and returns a handle. The two lookups below
   * take a ShapeInfo pair against the same recognizer.
   */
  public final static native long ShapeRecognizer_recognize(long jarg1, ShapeRecognizer jarg1_, long jarg2, VectorPointFVectors jarg2_);
  public final static native long ShapeRecognizer_getIndexesOfGesturesForShapeInfo(long jarg1, ShapeRecognizer jarg1_, long jarg2, ShapeInfo jarg2_);
  public final static native long ShapeRecognizer_getGesturesForShapeInfo(long jarg1, ShapeRecognizer jarg1_, long jarg2, ShapeInfo jarg2_);
  /**
   * TouchPoint has seven constructors: one empty, three starting from a PointF pair, and three
   * starting from two floats. Within each group of three, the shorter forms drop the trailing
   * float, then the double.
   */
  public final static native long new_TouchPoint__SWIG_0();
  public final static native long new_TouchPoint__SWIG_1(long jarg1, PointF jarg1_, double jarg2, float jarg3);
  public final static native long new_TouchPoint__SWIG_2(long jarg1, PointF jarg1_, double jarg2);
  public final static native long new_TouchPoint__SWIG_3(long jarg1, PointF jarg1_);
  public final static native long new_TouchPoint__SWIG_4(float jarg1, float jarg1_2, double jarg1_3, float jarg1_4);
  public final static native long new_TouchPoint__SWIG_5(float jarg1, float jarg1_2, double jarg1_3);
  public final static native long new_TouchPoint__SWIG_6(float jarg1, float jarg1_2);
  public final static native void delete_TouchPoint(long jarg1);
  public final static native float TouchPoint_getX(long jarg1, TouchPoint jarg1_);
  public final static native float TouchPoint_getY(long jarg1, TouchPoint jarg1_);
  public final static native long TouchPoint_getPoint(long jarg1, TouchPoint jarg1_);
  public final static native void TouchPoint_setPoint(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_);
  /**
   * The timestamp is a double, while pressure, orientation and tilt are floats, so precision
   * differs between time and the other attributes.
   */
  public final static native double TouchPoint_getTimestamp(long jarg1, TouchPoint jarg1_);
  public final static native void TouchPoint_setTimestamp(long jarg1, TouchPoint jarg1_, double jarg2);
  public final static native float TouchPoint_getPressure(long jarg1, TouchPoint jarg1_);
  public final static native void TouchPoint_setPressure(long jarg1, TouchPoint jarg1_, float jarg2);
  public final static native float TouchPoint_getOrientation(long jarg1, TouchPoint jarg1_);
  public final static native void TouchPoint_setOrientation(long jarg1, TouchPoint jarg1_, float jarg2);
  public final static native float TouchPoint_getTilt(long jarg1, TouchPoint jarg1_);
  public final static native void TouchPoint_setTilt(long jarg1, TouchPoint jarg1_, float jarg2);
  /**
   * History size comes back as a long, and every historical getter takes a long index, unlike the
   * int index used by the vector families.
   */
  public final static native long TouchPoint_getHistorySize(long jarg1, TouchPoint jarg1_);
  public final static native float TouchPoint_getHistoricalX(long jarg1, TouchPoint jarg1_, long jarg2);
  public final static native float TouchPoint_getHistoricalY(long jarg1, TouchPoint jarg1_, long jarg2);
  public final static native long TouchPoint_getHistoricalPoint(long jarg1, TouchPoint jarg1_, long jarg2);
  /**
   * Replaces the point stored at a history index, given as a long, with the point given by a
   * PointF handle and wrapper pair.
   */
  public final static native void TouchPoint_setHistoricalPoint(long jarg1, TouchPoint jarg1_, long jarg2, long jarg3, PointF jarg3_);
  public final static native double TouchPoint_getHistoricalTimestamp(long jarg1, TouchPoint jarg1_, long jarg2);
  public final static native float TouchPoint_getHistoricalPressure(long jarg1, TouchPoint jarg1_, long jarg2);
  public final static native float TouchPoint_getHistoricalOrientation(long jarg1, TouchPoint jarg1_, long jarg2);
  public final static native float TouchPoint_getHistoricalTilt(long jarg1, TouchPoint jarg1_, long jarg2);
  /**
   * The five addHistoricalPoint overloads all begin with a PointF pair. Each later overload drops
   * one more trailing argument: _0 takes double plus three floats, and _4 takes the point alone.
   */
  public final static native void TouchPoint_addHistoricalPoint__SWIG_0(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3, float jarg4, float jarg5, float jarg6);
  public final static native void TouchPoint_addHistoricalPoint__SWIG_1(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3, float jarg4, float jarg5);
  public final static native void TouchPoint_addHistoricalPoint__SWIG_2(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3, float jarg4);
  public final static native void TouchPoint_addHistoricalPoint__SWIG_3(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3);
  public final static native void TouchPoint_addHistoricalPoint__SWIG_4(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_);
  /**
   * The five addBatch overloads have exactly the same parameter ladder as addHistoricalPoint
   * above, again running from the fullest form in _0 to the point alone in _4.
   */
  public final static native void TouchPoint_addBatch__SWIG_0(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3, float jarg4, float jarg5, float jarg6);
  public final static native void TouchPoint_addBatch__SWIG_1(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3, float jarg4, float jarg5);
  public final static native void TouchPoint_addBatch__SWIG_2(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3, float jarg4);
  public final static native void TouchPoint_addBatch__SWIG_3(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_, double jarg3);
  public final static native void TouchPoint_addBatch__SWIG_4(long jarg1, TouchPoint jarg1_, long jarg2, PointF jarg2_);
  public final static native boolean TouchPoint_equals(long jarg1, TouchPoint jarg1_, long jarg2, TouchPoint jarg2_);
  /**
   * Stroke is a vector family whose elements are TouchPoint handle and wrapper pairs. Signature,
   * below, uses the same family shape with Stroke elements, so a signature is built from strokes,
   * which are built from touch points.
   */
  public final static native long new_Stroke__SWIG_0();
  public final static native long new_Stroke__SWIG_1(long jarg1);
  public final static native void delete_Stroke(long jarg1);
  public final static native long Stroke_size(long jarg1, Stroke jarg1_);
  public final static native long Stroke_capacity(long jarg1, Stroke jarg1_);
  public final static native void Stroke_reserve(long jarg1, Stroke jarg1_, long jarg2);
  public final static native boolean Stroke_isEmpty(long jarg1, Stroke jarg1_);
  public final static native void Stroke_clear(long jarg1, Stroke jarg1_);
  public final static native long Stroke_get(long jarg1, Stroke jarg1_, int jarg2);
  public final static native void Stroke_set(long jarg1, Stroke jarg1_, int jarg2, long jarg3, TouchPoint jarg3_);
  public final static native void Stroke_add(long jarg1, Stroke jarg1_, long jarg2, TouchPoint jarg2_);
  public final static native long new_Signature__SWIG_0();
  public final static native long new_Signature__SWIG_1(long jarg1);
  public final static native void delete_Signature(long jarg1);
  public final static native long Signature_size(long jarg1, Signature jarg1_);
  public final static native long Signature_capacity(long jarg1, Signature jarg1_);
  public final static native void Signature_reserve(long jarg1, Signature jarg1_, long jarg2);
  public final static native boolean Signature_isEmpty(long jarg1, Signature jarg1_);
  public final static native void Signature_clear(long jarg1, Signature jarg1_);
  public final static native long Signature_get(long jarg1, Signature jarg1_, int jarg2);
  public final static native void Signature_set(long jarg1, Signature jarg1_, int jarg2, long jarg3, Stroke jarg3_);
  public final static native void Signature_add(long jarg1, Signature jarg1_, long jarg2, Stroke jarg2_);
  /**
   * UserModel has two constructors, empty or a copy of another model pair. Its signature count
   * comes back as a long.
   */
  public final static native long new_UserModel__SWIG_0();
  public final static native long new_UserModel__SWIG_1(long jarg1, UserModel jarg1_);
  public final static native void delete_UserModel(long jarg1);
  public final static native long UserModel_getSignaturesNumber(long jarg1, UserModel jarg1_);
  public final static native boolean UserModel_isValid(long jarg1, UserModel jarg1_);
  /**
   * Static, with no model receiver. It builds a model from a reader pair and returns the new
   * model's handle.
   */
  public final static native long UserModel_readModel(long jarg1, UserModelReader jarg1_);
  /**
   * Writes the model through a writer pair and returns a boolean. The reader and writer types
   * below each expose read or write overloads for FloatVector and UInt32Vector.
   */
  public final static native boolean UserModel_writeModel(long jarg1, UserModel jarg1_, long jarg2, UserModelWriter jarg2_);
  public final static native boolean UserModelReader_read__SWIG_0(long jarg1, UserModelReader jarg1_, long jarg2, FloatVector jarg2_);
  public final static native boolean UserModelReader_read__SWIG_1(long jarg1, UserModelReader jarg1_, long jarg2, UInt32Vector jarg2_);
  public final static native void delete_UserModelReader(long jarg1);
  /**
   * The string-backed reader is constructed directly from a Java String, which JNI passes to
   * native code as a string object.
   */
  public final static native long new_UserModelStringReader(String jarg1);
  public final static native void delete_UserModelStringReader(long jarg1);
  /**
   * Converts a handle for the string reader into a handle meant for the first long of the
   * UserModelReader entry points. The writer side has a matching conversion below.
   */
  public final static native long UserModelStringReader_SWIGUpcast(long jarg1);
  public final static native boolean UserModelWriter_write__SWIG_0(long jarg1, UserModelWriter jarg1_, long jarg2, FloatVector jarg2_);
  public final static native boolean UserModelWriter_write__SWIG_1(long jarg1, UserModelWriter jarg1_, long jarg2, UInt32Vector jarg2_);
  public final static native void delete_UserModelWriter(long jarg1);
  public final static native long new_UserModelStringWriter();
  public final static native void delete_UserModelStringWriter(long jarg1);
  public final static native long UserModelStringWriter_SWIGUpcast(long jarg1);
  /**
   * Returns the writer's accumulated content as a Java String. It is read after writeModel has
   * filled the writer.
   */
  public final static native String UserModelStringWriter_getString(long jarg1, UserModelStringWriter jarg1_);
  /**
   * Trainer is built empty or from a UserModel pair. Simplicity checking, simplicity level and
   * next-signature validation are settings held on the native trainer.
   */
  public final static native long new_Trainer__SWIG_0();
  public final static native long new_Trainer__SWIG_1(long jarg1, UserModel jarg1_);
  public final static native void delete_Trainer(long jarg1);
  public final static native boolean Trainer_isSimplicityChecking(long jarg1, Trainer jarg1_);
  public final static native void Trainer_setSimplicityChecking(long jarg1, Trainer jarg1_, boolean jarg2);
  public final static native int Trainer_getSimplicityLevel(long jarg1, Trainer jarg1_);
  public final static native void Trainer_setSimplicityLevel(long jarg1, Trainer jarg1_, int jarg2);
  public final static native boolean Trainer_getValidateNextSignature(long jarg1, Trainer jarg1_);
  public final static native void Trainer_setValidateNextSignature(long jarg1, Trainer jarg1_, boolean jarg2);
  public final static native long Trainer_getSignaturesNumber(long jarg1, Trainer jarg1_);
  /**
   * Adding a signature returns an int status rather than a boolean. trainModel then returns a
   * handle to the resulting model.
   */
  public final static native int Trainer_addSignature(long jarg1, Trainer jarg1_, long jarg2, Signature jarg2_);
  public final static native long Trainer_trainModel(long jarg1, Trainer jarg1_);
  /**
   * Verifier has one constructor, and it always requires a UserModel pair. getModel returns a
   * handle, so the model can be read back after verification may have changed it.
   */
  public final static native long new_Verifier(long jarg1, UserModel jarg1_);
  public final static native void delete_Verifier(long jarg1);
  public final static native int Verifier_getStrictnessLevel(long jarg1, Verifier jarg1_);
  public final static native void Verifier_setStrictnessLevel(long jarg1, Verifier jarg1_, int jarg2);
  public final static native boolean Verifier_isAddExtraSignatures(long jarg1, Verifier jarg1_);
  public final static native void Verifier_setAddExtraSignatures(long jarg1, Verifier jarg1_, boolean jarg2);
  public final static native boolean Verifier_isAddExtraSignaturesToFullModel(long jarg1, Verifier jarg1_);
  public final static native void Verifier_setAddExtraSignaturesToFullModel(long jarg1, Verifier jarg1_, boolean jarg2);
  public final static native long Verifier_getModel(long jarg1, Verifier jarg1_);
  /**
   * Checks a Signature pair against the verifier's model. isModelChanged then reports, as a
   * boolean, whether the model has changed.
   */
  public final static native boolean Verifier_isAuthentic(long jarg1, Verifier jarg1_, long jarg2, Signature jarg2_);
  public final static native boolean Verifier_isModelChanged(long jarg1, Verifier jarg1_);
  /**
   * UInt32Vector stores each element as a Java long in get, set and add. A Java int is signed, so
   * it could not hold the top half of the unsigned 32-bit range, 2147483648 to 4294967295.
   */
  public final static native long new_UInt32Vector__SWIG_0();
  public final static native long new_UInt32Vector__SWIG_1(long jarg1);
  public final static native void delete_UInt32Vector(long jarg1);
  public final static native long UInt32Vector_size(long jarg1, UInt32Vector jarg1_);
  public final static native long UInt32Vector_capacity(long jarg1, UInt32Vector jarg1_);
  public final static native void UInt32Vector_reserve(long jarg1, UInt32Vector jarg1_, long jarg2);
  public final static native boolean UInt32Vector_isEmpty(long jarg1, UInt32Vector jarg1_);
  public final static native void UInt32Vector_clear(long jarg1, UInt32Vector jarg1_);
  public final static native long UInt32Vector_get(long jarg1, UInt32Vector jarg1_, int jarg2);
  public final static native void UInt32Vector_set(long jarg1, UInt32Vector jarg1_, int jarg2, long jarg3);
  public final static native void UInt32Vector_add(long jarg1, UInt32Vector jarg1_, long jarg2);
  /**
   * Its elements are PointFVector pairs, which makes it the nested input type taken by
   * ShapeRecognizer_recognize.
   */
  public final static native long new_VectorPointFVectors__SWIG_0();
  public final static native long new_VectorPointFVectors__SWIG_1(long jarg1);
  public final static native void delete_VectorPointFVectors(long jarg1);
  public final static native long VectorPointFVectors_size(long jarg1, VectorPointFVectors jarg1_);
  public final static native long VectorPointFVectors_capacity(long jarg1, VectorPointFVectors jarg1_);
  public final static native void VectorPointFVectors_reserve(long jarg1, VectorPointFVectors jarg1_, long jarg2);
  public final static native boolean VectorPointFVectors_isEmpty(long jarg1, VectorPointFVectors jarg1_);
  public final static native void VectorPointFVectors_clear(long jarg1, VectorPointFVectors jarg1_);
  public final static native long VectorPointFVectors_get(long jarg1, VectorPointFVectors jarg1_, int jarg2);
  public final static native void VectorPointFVectors_set(long jarg1, VectorPointFVectors jarg1_, int jarg2, long jarg3, PointFVector jarg3_);
  public final static native void VectorPointFVectors_add(long jarg1, VectorPointFVectors jarg1_, long jarg2, PointFVector jarg2_);
  /**
   * Its elements are ShapeInfoVector pairs, which gives a two-level collection of shape
   * descriptions.
   */
  public final static native long new_VectorShapeInfoVectors__SWIG_0();
  public final static native long new_VectorShapeInfoVectors__SWIG_1(long jarg1);
  public final static native void delete_VectorShapeInfoVectors(long jarg1);
  public final static native long VectorShapeInfoVectors_size(long jarg1, VectorShapeInfoVectors jarg1_);
  public final static native long VectorShapeInfoVectors_capacity(long jarg1, VectorShapeInfoVectors jarg1_);
  public final static native void VectorShapeInfoVectors_reserve(long jarg1, VectorShapeInfoVectors jarg1_, long jarg2);
  public final static native boolean VectorShapeInfoVectors_isEmpty(long jarg1, VectorShapeInfoVectors jarg1_);
  public final static native void VectorShapeInfoVectors_clear(long jarg1, VectorShapeInfoVectors jarg1_);
  public final static native long VectorShapeInfoVectors_get(long jarg1, VectorShapeInfoVectors jarg1_, int jarg2);
  public final static native void VectorShapeInfoVectors_set(long jarg1, VectorShapeInfoVectors jarg1_, int jarg2, long jarg3, ShapeInfoVector jarg3_);
  public final static native void VectorShapeInfoVectors_add(long jarg1, VectorShapeInfoVectors jarg1_, long jarg2, ShapeInfoVector jarg2_);
  /**
   * The signature engine exposes its model as a Java String and has a separate clear operation.
   * Registration is started with initRegister, fed signatures one at a time, and counted with an
   * int.
   */
  public final static native String SignatureEngine_getModel(long jarg1, SignatureEngine jarg1_);
  public final static native void SignatureEngine_clearModel(long jarg1, SignatureEngine jarg1_);
  public final static native void SignatureEngine_initRegister(long jarg1, SignatureEngine jarg1_);
  public final static native boolean SignatureEngine_signatureRegister(long jarg1, SignatureEngine jarg1_, long jarg2, Signature jarg2_);
  public final static native int SignatureEngine_getRegisteredCount(long jarg1, SignatureEngine jarg1_);
  /**
   * After the receiver pair comes a Java String, then a Signature pair. The result is a single
   * boolean.
   */
  public final static native boolean SignatureEngine_verify(long jarg1, SignatureEngine jarg1_, String jarg1_2, long jarg2, Signature jarg2_);
  public final static native long new_SignatureEngine();
  public final static native void delete_SignatureEngine(long jarg1);
  /**
   * ConnectorInfo has four constructors: empty, from two points, from an int plus two points and a
   * point vector, and a copy of another ConnectorInfo pair. The accessors return the int type and
   * handles for the begin point, end point and bend points.
   */
  public final static native long new_ConnectorInfo__SWIG_0();
  public final static native long new_ConnectorInfo__SWIG_1(long jarg1, PointF jarg1_, long jarg2, PointF jarg2_);
  public final static native long new_ConnectorInfo__SWIG_2(int jarg1, long jarg2, PointF jarg2_, long jarg3, PointF jarg3_, long jarg4, PointFVector jarg4_);
  public final static native long new_ConnectorInfo__SWIG_3(long jarg1, ConnectorInfo jarg1_);
  public final static native void delete_ConnectorInfo(long jarg1);
  public final static native int ConnectorInfo_getConnectorType(long jarg1, ConnectorInfo jarg1_);
  public final static native long ConnectorInfo_getBendPoints(long jarg1, ConnectorInfo jarg1_);
  public final static native long ConnectorInfo_getBeginPoint(long jarg1, ConnectorInfo jarg1_);
  public final static native long ConnectorInfo_getEndPoint(long jarg1, ConnectorInfo jarg1_);
  public final static native long new_ConnectorRecognizer();
  public final static native void delete_ConnectorRecognizer(long jarg1);
  /**
   * Takes a single PointFVector pair, unlike ShapeRecognizer_recognize, which takes a vector of
   * vectors. The result is returned as a handle.
   */
  public final static native long ConnectorRecognizer_recognize(long jarg1, ConnectorRecognizer jarg1_, long jarg2, PointFVector jarg2_);
}
