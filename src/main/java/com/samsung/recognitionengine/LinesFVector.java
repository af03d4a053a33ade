/*
 * Wraps a native vector of lines. Indexed reads return non-owning LineF views, while the vector's
 * own memory is freed once, through release or finalize. Adding or setting elements passes the
 * element's native pointer, or 0 for null, to RecognitionEngineJNI.
 */
package com.samsung.recognitionengine;

public class LinesFVector {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(LinesFVector obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected LinesFVector(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public LinesFVector() {
		this(RecognitionEngineJNI.new_LinesFVector__SWIG_0(), true);
	}

	
	/**
	 * Builds a vector with count initial elements through the second native constructor.
	 */
	public LinesFVector(long count) {
		this(RecognitionEngineJNI.new_LinesFVector__SWIG_1(count), true);
	}

	
	public LineF get(int i) {
		// The element is wrapped with false, so releasing it never deletes the element itself.
		return new LineF(RecognitionEngineJNI.LinesFVector_get(nativePtr, this, i), false);
	}

	
	/**
	 * Same one-time delete as LineF.release: the flag is cleared first and the pointer zeroed in
	 * every branch.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_LinesFVector(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public void set(int i, LineF element) {
		RecognitionEngineJNI.LinesFVector_set(nativePtr, this, i, LineF.getNativePointer(element), element);
	}

	
	/**
	 * Affects capacity only; size is what counts elements.
	 */
	public void reserve(long n) {
		RecognitionEngineJNI.LinesFVector_reserve(nativePtr, this, n);
	}

	
	public void add(LineF element) {
		RecognitionEngineJNI.LinesFVector_add(nativePtr, this, LineF.getNativePointer(element), element);
	}

	
	public long size() {
		return RecognitionEngineJNI.LinesFVector_size(nativePtr, this);
	}

	
	public long capacity() {
		return RecognitionEngineJNI.LinesFVector_capacity(nativePtr, this);
	}

	
	public boolean isEmpty() {
		return RecognitionEngineJNI.LinesFVector_isEmpty(nativePtr, this);
	}

	
	public void clear() {
		RecognitionEngineJNI.LinesFVector_clear(nativePtr, this);
	}

	@Override
	protected void finalize() {
		release();
	}

}
