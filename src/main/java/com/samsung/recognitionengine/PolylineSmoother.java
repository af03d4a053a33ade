/*
 * Wraps a native polyline smoother. linearize is static and turns a point vector into an owned
 * LinesFVector using tolerance, angle-offset and minimal-length parameters. smoothPolyline runs on
 * an instance and returns an owned ShapeInfoVector. The instance's native memory is freed once,
 * through release or finalize.
 */
package com.samsung.recognitionengine;

public class PolylineSmoother {
	private long nativePtr;
	protected boolean memOwned;
	protected static long getNativePointer(PolylineSmoother obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	protected PolylineSmoother(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public PolylineSmoother() {
		this(RecognitionEngineJNI.new_PolylineSmoother(), true);
	}

	
	public static LinesFVector linearize(PointFVector points, float tolerance, float detectionAngleOffset, float segmentMinimalLength) {
		// Needs no smoother instance; the returned vector owns its memory, so the caller must
		// release it.
		return new LinesFVector(RecognitionEngineJNI.PolylineSmoother_linearize(PointFVector.getNativePointer(points), points, tolerance, detectionAngleOffset, segmentMinimalLength), true);
	}

	
	public ShapeInfoVector smoothPolyline(PointFVector points) {
		// The result is wrapped as owned (true), so the caller releases the returned vector.
		return new ShapeInfoVector(RecognitionEngineJNI.PolylineSmoother_smoothPolyline(nativePtr, this, PointFVector.getNativePointer(points), points), true);
	}

	
	/**
	 * Clears the ownership flag before the delete and zeroes the pointer, so a repeated call or
	 * finalize does nothing.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_PolylineSmoother(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	protected void finalize() {
		release();
	}

}
