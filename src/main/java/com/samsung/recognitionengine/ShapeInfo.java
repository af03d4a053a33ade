/*
 * Wraps a native shape description: a ShapeType, recognized points or bounds, an angle and a
 * relevance value. Each constructor picks a native overload that matches its arguments and
 * converts the enum with getValue. Accessors return new owning wrappers (RectF, PointFVector,
 * ShapeInfo), which the caller must release. The instance frees its own native object once,
 * through release or finalize.
 */
package com.samsung.recognitionengine;

public class ShapeInfo {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(ShapeInfo obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected ShapeInfo(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public ShapeInfo() {
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_0(), true);
	}

	
	public ShapeInfo(ShapeType shapeType, PointFVector recognizedPoints, int relevance) {
		// A null shapeType throws NullPointerException at getValue before any native call; the
		// same holds for every constructor that takes a ShapeType.
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_1(shapeType.getValue(), PointFVector.getNativePointer(recognizedPoints), recognizedPoints, relevance), true);
	}

	
	public ShapeInfo(ShapeType shapeType, PointFVector recognizedPoints) {
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_2(shapeType.getValue(), PointFVector.getNativePointer(recognizedPoints), recognizedPoints), true);
	}

	
	public ShapeInfo(ShapeType shapeType, PointFVector recognizedPoints, float angle) {
		// The float angle argument selects overload 4; adding an int relevance selects overload 3.
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_4(shapeType.getValue(), PointFVector.getNativePointer(recognizedPoints), recognizedPoints, angle), true);
	}

	
	public ShapeInfo(ShapeType shapeType, PointFVector recognizedPoints, float angle, int relevance) {
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_3(shapeType.getValue(), PointFVector.getNativePointer(recognizedPoints), recognizedPoints, angle, relevance), true);
	}

	
	public ShapeInfo(ShapeType shapeType, RectF bounds, int relevance) {
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_5(shapeType.getValue(), RectF.getNativePointer(bounds), bounds, relevance), true);
	}

	
	public ShapeInfo(ShapeType shapeType, RectF bounds) {
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_6(shapeType.getValue(), RectF.getNativePointer(bounds), bounds), true);
	}

	
	public ShapeInfo(ShapeInfo other) {
		// Builds an owned native copy of other; a null other is passed as pointer 0.
		this(RecognitionEngineJNI.new_ShapeInfo__SWIG_7(getNativePointer(other), other), true);
	}

	
	public VectorPointFVectors generatePoints(long steps) {
		// Returns an owned vector of point vectors built by the native side from the given step
		// count.
		return new VectorPointFVectors(RecognitionEngineJNI.ShapeInfo_generatePoints(nativePtr, this, steps), true);
	}

	
	/**
	 * The one-time delete pattern: ownership is cleared first, and the pointer is zeroed even for
	 * non-owning wrappers.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_ShapeInfo(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public void adjustToAxis() {
		// The no-argument overload maps to native overload 1, and the float overload to overload
		// 0.
		RecognitionEngineJNI.ShapeInfo_adjustToAxis__SWIG_1(nativePtr, this);
	}

	
	public void adjustToAxis(float angle) {
		RecognitionEngineJNI.ShapeInfo_adjustToAxis__SWIG_0(nativePtr, this, angle);
	}

	
	public void setAngle(float angle, PointF center) {
		RecognitionEngineJNI.ShapeInfo_setAngle(nativePtr, this, angle, PointF.getNativePointer(center), center);
	}

	
	public void setRecognizedPoints(PointFVector points) {
		RecognitionEngineJNI.ShapeInfo_setRecognizedPoints(nativePtr, this, PointFVector.getNativePointer(points), points);
	}

	
	public ShapeInfo copy() {
		// Wraps the native clone as owned; clone below returns this same result.
		return new ShapeInfo(RecognitionEngineJNI.ShapeInfo_clone(nativePtr, this), true);
	}

	
	public boolean isSameShape(ShapeInfo other) {
		return RecognitionEngineJNI.ShapeInfo_equals(nativePtr, this, getNativePointer(other), other);
	}

	
	public ShapeType getShapeType() {
		// The native int goes through ShapeType.fromValue, which throws IllegalArgumentException
		// if no constant has that value.
		return ShapeType.fromValue(RecognitionEngineJNI.ShapeInfo_getShapeType(nativePtr, this));
	}

	
	public Object clone() {
		// Returns copy() and does not call Object.clone, so there is no shallow field copy and no
		// Cloneable check.
		return copy();
	}

	
	public RectF getBounds() {
		// The bounds come back wrapped as owned; getRecognizedPoints does the same with its
		// vector.
		return new RectF(RecognitionEngineJNI.ShapeInfo_getBounds(nativePtr, this), true);
	}

	
	public PointFVector getRecognizedPoints() {
		return new PointFVector(RecognitionEngineJNI.ShapeInfo_getRecognizedPoints(nativePtr, this), true);
	}

	
	public int getRelevance() {
		return RecognitionEngineJNI.ShapeInfo_getRelevance(nativePtr, this);
	}

	@Override
	protected void finalize() {
		release();
	}

	
	public String shapeTypeToString() {
		return RecognitionEngineJNI.ShapeInfo_shapeTypeToString(nativePtr, this);
	}

	
	public boolean isComplexShape() {
		return RecognitionEngineJNI.ShapeInfo_isComplexShape(nativePtr, this);
	}

	
	public boolean isClosedShape() {
		return RecognitionEngineJNI.ShapeInfo_isClosedShape(nativePtr, this);
	}

	
	public float getAngle() {
		return RecognitionEngineJNI.ShapeInfo_angle(nativePtr, this);
	}

}
