package com.samsung.recognitionengine;

/**
 * Native rectangle handle with the same ownership rule: only memOwned wrappers delete on release.
 */
public class RectF2 {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(RectF2 obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected RectF2(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public RectF2() {
		this(RecognitionEngineJNI.new_RectF__SWIG_0(), true);
	}

	
	public RectF2(PointF2 leftTop, PointF2 rightBottom) {
		// A null corner becomes pointer 0 on the native side.
		this(RecognitionEngineJNI.new_RectF__SWIG_1(PointF2.getNativePointer(leftTop), leftTop, PointF2.getNativePointer(rightBottom), rightBottom), true);
	}

	
	public RectF2(float left, float top, float right, float bottom) {
		this(RecognitionEngineJNI.new_RectF__SWIG_2(left, top, right, bottom), true);
	}

	
	public static RectF2 makeRectFromCoordinates(float left, float top, float right, float bottom) {
		// Static factory; the new rectangle is owned by the returned wrapper.
		return new RectF2(RecognitionEngineJNI.RectF_makeRect__SWIG_1(left, top, right, bottom), true);
	}

	
	public static RectF2 makeRectFromPoints(PointF2 leftTop, PointF2 rightBottom) {
		// Note the overload suffixes: the points form calls makeRect SWIG_0, the coordinates form
		// SWIG_1.
		return new RectF2(RecognitionEngineJNI.RectF_makeRect__SWIG_0(PointF2.getNativePointer(leftTop), leftTop, PointF2.getNativePointer(rightBottom), rightBottom), true);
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

	
	public boolean containsPoint(PointF2 p) {
		return RecognitionEngineJNI.RectF_containsPoint(nativePtr, this, PointF2.getNativePointer(p), p);
	}

	
	public float getWidth() {
		return RecognitionEngineJNI.RectF_getWidth(nativePtr, this);
	}

	
	public boolean isSameRect(RectF2 rect) {
		return RecognitionEngineJNI.RectF_equals(nativePtr, this, getNativePointer(rect), rect);
	}

	
	public float getHeight() {
		return RecognitionEngineJNI.RectF_getHeight(nativePtr, this);
	}

	
	public PointF2 getLeftTop() {
		// Unlike LineF.getStartPoint, this point is owned, so releasing it frees its own native
		// object.
		return new PointF2(RecognitionEngineJNI.RectF_getLeftTop(nativePtr, this), true);
	}

	
	public PointF2 getRightBottom() {
		// Owned as well; release it separately from the rectangle.
		return new PointF2(RecognitionEngineJNI.RectF_getRightBottom(nativePtr, this), true);
	}

	
	public boolean isValid() {
		return RecognitionEngineJNI.RectF_isValid(nativePtr, this);
	}

	@Override
	protected void finalize() {
		release();
	}

}
