/*
 * Wraps a native growable list of points. add, set and reserve change the native storage, while
 * size, capacity and isEmpty query it, and get hands out borrowed element views.
 * ConnectorInfo.getBendPoints returns owned instances of this class, and VectorPointFVectors.get
 * returns borrowed ones.
 */
package com.samsung.recognitionengine;

/**
 * Native vector of points. Only an owning wrapper deletes it on release or finalize.
 */
public class PointFVector {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(PointFVector obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected PointFVector(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public PointFVector() {
		this(RecognitionEngineJNI.new_PointFVector__SWIG_0(), true);
	}

	
	public PointFVector(long count) {
		this(RecognitionEngineJNI.new_PointFVector__SWIG_1(count), true);
	}

	
	/**
	 * i is an int while size() returns a long, so only the first Integer.MAX_VALUE positions can
	 * be read here. Java applies no bounds check before the index reaches the native side.
	 */
	public PointF get(int i) {
		// The element is borrowed (memOwned false): releasing it frees nothing, and it must not
		// outlive this vector.
		return new PointF(RecognitionEngineJNI.PointFVector_get(nativePtr, this, i), false);
	}

	
	/**
	 * Safe to repeat: after the first call nativePtr is 0.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_PointFVector(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public void set(int i, PointF element) {
		// A null element is sent as pointer 0.
		RecognitionEngineJNI.PointFVector_set(nativePtr, this, i, PointF.getNativePointer(element), element);
	}

	
	public void reserve(long n) {
		RecognitionEngineJNI.PointFVector_reserve(nativePtr, this, n);
	}

	
	public void add(PointF element) {
		// The Java PointF keeps its own ownership flag after the call. An owned element therefore
		// still needs its own release().
		RecognitionEngineJNI.PointFVector_add(nativePtr, this, PointF.getNativePointer(element), element);
	}

	
	public long size() {
		return RecognitionEngineJNI.PointFVector_size(nativePtr, this);
	}

	
	public long capacity() {
		return RecognitionEngineJNI.PointFVector_capacity(nativePtr, this);
	}

	
	public boolean isEmpty() {
		return RecognitionEngineJNI.PointFVector_isEmpty(nativePtr, this);
	}

	
	public void clear() {
		RecognitionEngineJNI.PointFVector_clear(nativePtr, this);
	}

	@Override
	protected void finalize() {
		release();
	}

}
