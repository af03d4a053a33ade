/*
 * Wraps a native two-float point. Constructors allocate an owned native point, and the accessors
 * and setX/setY go straight to that object through nativePtr. release() or finalize() deletes it
 * only when memOwned is set. Other wrappers hand out PointF either owned, as the RectF corners
 * are, or borrowed, as from PointFVector.get.
 */
package com.samsung.recognitionengine;

/**
 * Native point handle. nativePtr is 0 after release, and memOwned decides whether release deletes.
 */
public class PointF {
	private long nativePtr;
	protected boolean memOwned;
	/**
	 * Lets other classes in the package pass a point into native calls, or 0 for null.
	 */
	protected static long getNativePointer(PointF obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected PointF(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public PointF() {
		this(RecognitionEngineJNI.new_PointF__SWIG_0(), true);
	}

	
	public PointF(float x, float y) {
		this(RecognitionEngineJNI.new_PointF__SWIG_1(x, y), true);
	}

	
	public PointF(NativeHandle handle) {
		// A null handle becomes pointer 0 before the native constructor sees it.
		this(RecognitionEngineJNI.new_PointF__SWIG_2(NativeHandle.getNativePointer(handle)), true);
	}

	
	public static PointF infinitePoint() {
		// Owned by the returned wrapper, like any other new point.
		return new PointF(RecognitionEngineJNI.PointF_infinitePoint(), true);
	}

	
	/**
	 * Runs at most once, guarded by the zeroed pointer.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_PointF(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public void setX(float val) {
		RecognitionEngineJNI.PointF_setX(nativePtr, this, val);
	}

	
	public void setY(float val) {
		RecognitionEngineJNI.PointF_setY(nativePtr, this, val);
	}

	
	public boolean isSamePoint(PointF pointF) {
		// Compares through native PointF_equals rather than Java reference equality. A null
		// argument reaches it as pointer 0.
		return RecognitionEngineJNI.PointF_equals(nativePtr, this, getNativePointer(pointF), pointF);
	}

	
	public float getX() {
		return RecognitionEngineJNI.PointF_getX(nativePtr, this);
	}

	
	public float getY() {
		return RecognitionEngineJNI.PointF_getY(nativePtr, this);
	}

	@Override
	protected void finalize() {
		release();
	}

}
