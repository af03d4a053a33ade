/*
 * Wraps a native vector of ShapeInfo objects, the type returned by
 * PolylineSmoother.smoothPolyline. get returns non-owning views, while set and add pass the
 * element's native pointer, or 0 for null. The vector's own memory is freed once, through release
 * or finalize.
 */
package com.samsung.recognitionengine;

public class ShapeInfoVector {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(ShapeInfoVector obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected ShapeInfoVector(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public ShapeInfoVector() {
		this(RecognitionEngineJNI.new_ShapeInfoVector__SWIG_0(), true);
	}

	
	/**
	 * Starts the vector with count elements through the second native constructor.
	 */
	public ShapeInfoVector(long count) {
		this(RecognitionEngineJNI.new_ShapeInfoVector__SWIG_1(count), true);
	}

	
	public ShapeInfo get(int i) {
		// Wrapped with false, so releasing the returned ShapeInfo never deletes the element;
		// copy() gives an owned object that can outlive it.
		return new ShapeInfo(RecognitionEngineJNI.ShapeInfoVector_get(nativePtr, this, i), false);
	}

	
	/**
	 * Clears the flag before the native delete and zeroes the pointer, so a repeated release or
	 * finalize is a no-op.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_ShapeInfoVector(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public void set(int i, ShapeInfo element) {
		// The index is an int while size() returns a long.
		RecognitionEngineJNI.ShapeInfoVector_set(nativePtr, this, i, ShapeInfo.getNativePointer(element), element);
	}

	
	public void reserve(long n) {
		RecognitionEngineJNI.ShapeInfoVector_reserve(nativePtr, this, n);
	}

	
	public void add(ShapeInfo element) {
		RecognitionEngineJNI.ShapeInfoVector_add(nativePtr, this, ShapeInfo.getNativePointer(element), element);
	}

	
	public long size() {
		return RecognitionEngineJNI.ShapeInfoVector_size(nativePtr, this);
	}

	
	public long capacity() {
		return RecognitionEngineJNI.ShapeInfoVector_capacity(nativePtr, this);
	}

	
	public boolean isEmpty() {
		return RecognitionEngineJNI.ShapeInfoVector_isEmpty(nativePtr, this);
	}

	
	public void clear() {
		RecognitionEngineJNI.ShapeInfoVector_clear(nativePtr, this);
	}

	@Override
	protected void finalize() {
		release();
	}

}
