/*
 * Wraps a native shape recognizer. Its constructor can take a ShapeTypeVector of shapes to enable,
 * and setEnabledShapes and setPPI pass new settings to the same native object. recognize maps a
 * vector of point vectors to an owned vector of ShapeInfo vectors. The two gesture lookups take a
 * ShapeInfo and return owned results: its gestures, or their indexes. Native memory is freed once,
 * through release or finalize.
 */
package com.samsung.recognitionengine;

public class ShapeRecognizer {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(ShapeRecognizer obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected ShapeRecognizer(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public ShapeRecognizer() {
		this(RecognitionEngineJNI.new_ShapeRecognizer__SWIG_0(), true);
	}

	
	public ShapeRecognizer(ShapeTypeVector shapes) {
		// A null shapes vector is passed as pointer 0.
		this(RecognitionEngineJNI.new_ShapeRecognizer__SWIG_1(ShapeTypeVector.getNativePointer(shapes), shapes), true);
	}

	
	public VectorPointFVectors getGesturesForShapeInfo(ShapeInfo shape) {
		return new VectorPointFVectors(RecognitionEngineJNI.ShapeRecognizer_getGesturesForShapeInfo(nativePtr, this, ShapeInfo.getNativePointer(shape), shape), true);
	}

	
	public VectorShapeInfoVectors recognize(VectorPointFVectors gestures) {
		// The result is wrapped as owned, so the caller releases the outer vector.
		return new VectorShapeInfoVectors(RecognitionEngineJNI.ShapeRecognizer_recognize(nativePtr, this, VectorPointFVectors.getNativePointer(gestures), gestures), true);
	}

	
	/**
	 * The usual one-time delete: the flag is cleared first and the pointer zeroed in every branch.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_ShapeRecognizer(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public void setPPI(float ppi) {
		RecognitionEngineJNI.ShapeRecognizer_setPPI(nativePtr, this, ppi);
	}

	
	public void setEnabledShapes(ShapeTypeVector shapes) {
		RecognitionEngineJNI.ShapeRecognizer_setEnabledShapes(nativePtr, this, ShapeTypeVector.getNativePointer(shapes), shapes);
	}

	
	public float getPPI() {
		return RecognitionEngineJNI.ShapeRecognizer_getPPI(nativePtr, this);
	}

	
	public SizeTVector getIndexesOfGesturesForShapeInfo(ShapeInfo shape) {
		// The indexes come back in an owned SizeTVector, alongside getGesturesForShapeInfo, which
		// returns the point data itself.
		return new SizeTVector(RecognitionEngineJNI.ShapeRecognizer_getIndexesOfGesturesForShapeInfo(nativePtr, this, ShapeInfo.getNativePointer(shape), shape), true);
	}

	@Override
	protected void finalize() {
		release();
	}

}
