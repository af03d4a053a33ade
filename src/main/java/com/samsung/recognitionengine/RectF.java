/*
 * Wraps a native rectangle given by a left-top and a right-bottom corner. Instances come from
 * three constructors or two static factories, and each is owned by its new wrapper. Queries such
 * as containsPoint, isSameRect, getWidth and isValid run natively on nativePtr. The corner getters
 * return new owned PointF wrappers, and release() and finalize() use the same single-delete guard
 * as PointF.
 */
package com.samsung.recognitionengine;

/**
 * Native rectangle handle with the same ownership rule: only memOwned wrappers delete on release.
 */
public class RectF {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(RectF obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected RectF(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public RectF() {
		this(RecognitionEngineJNI.new_RectF__SWIG_0(), true);
	}

	
	public RectF(PointF leftTop, PointF rightBottom) {
		// A null corner becomes pointer 0 on the native side.
		this(RecognitionEngineJNI.new_RectF__SWIG_1(PointF.getNativePointer(leftTop), leftTop, PointF.getNativePointer(rightBottom), rightBottom), true);
	}

	
	public RectF(float left, float top, float right, float bottom) {
		// Takes the four edges as plain floats, so the caller builds and releases no PointF
		// wrappers.
		this(RecognitionEngineJNI.new_RectF__SWIG_2(left, top, right, bottom), true);
	}

	
	public static RectF makeRectFromCoordinates(float left, float top, float right, float bottom) {
		// Static factory; the new rectangle is owned by the returned wrapper.
		return new RectF(RecognitionEngineJNI.RectF_makeRect__SWIG_1(left, top, right, bottom), true);
	}

	
	public static RectF makeRectFromPoints(PointF leftTop, PointF rightBottom) {
		// Note the overload suffixes: the points form calls makeRect SWIG_0, the coordinates form
		// SWIG_1.
		return new RectF(RecognitionEngineJNI.RectF_makeRect__SWIG_0(PointF.getNativePointer(leftTop), leftTop, PointF.getNativePointer(rightBottom), rightBottom), true);
	}

	
	/**
	 * Repeat calls are harmless because nativePtr is zeroed on the first.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_RectF(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public boolean containsPoint(PointF p) {
		// A null point is sent as pointer 0, and the result comes entirely from the native side.
		return RecognitionEngineJNI.RectF_containsPoint(nativePtr, this, PointF.getNativePointer(p), p);
	}

	
	public float getWidth() {
		// Each call crosses JNI, because nothing is cached in this wrapper.
		return RecognitionEngineJNI.RectF_getWidth(nativePtr, this);
	}

	
	public boolean isSameRect(RectF rect) {
		return RecognitionEngineJNI.RectF_equals(nativePtr, this, getNativePointer(rect), rect);
	}

	
	public float getHeight() {
		return RecognitionEngineJNI.RectF_getHeight(nativePtr, this);
	}

	
	public PointF getLeftTop() {
		// Unlike LineF.getStartPoint, this point is owned, so releasing it frees its own native
		// object.
		return new PointF(RecognitionEngineJNI.RectF_getLeftTop(nativePtr, this), true);
	}

	
	public PointF getRightBottom() {
		// Owned as well; release it separately from the rectangle.
		return new PointF(RecognitionEngineJNI.RectF_getRightBottom(nativePtr, this), true);
	}

	
	public boolean isValid() {
		// The answer comes from the native side, and this wrapper adds no check of its own. A
		// released rectangle sends pointer 0.
		return RecognitionEngineJNI.RectF_isValid(nativePtr, this);
	}

	@Override
	protected void finalize() {
		release();
	}

}
