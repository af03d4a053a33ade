/*
 * Wraps a native line object held through a long pointer and forwards every geometric query to
 * RecognitionEngineJNI, passing both the pointer and the Java wrapper itself. Each instance
 * records whether it owns the native memory. Objects built by the public constructors, or returned
 * as new results, own it. getStartPoint and getEndPoint return non-owning point wrappers. Owned
 * memory is freed at most once, by release or by finalize when the object is garbage collected,
 * and the pointer is zero afterwards.
 */
package com.samsung.recognitionengine;

public class LineF {
	/**
	 * Address of the native line; set to zero by release.
	 */
	private long nativePtr;
	/**
	 * True when release must delete the native object; false for wrappers around memory they do
	 * not own.
	 */
	protected boolean memOwned;
	/**
	 * A null wrapper maps to 0, so native calls get a zero pointer instead of Java throwing a
	 * NullPointerException here.
	 */
	protected static long getNativePointer(LineF obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
	/**
	 * Adopts an existing pointer; the methods below use it to wrap native results with the right
	 * ownership flag.
	 */
	protected LineF(long nativePtr, boolean memOwned) {
		this.memOwned = memOwned;
		this.nativePtr = nativePtr;
	}
	
	
	public LineF() {
		this(RecognitionEngineJNI.new_LineF__SWIG_0(), true);
	}

	
	public LineF(PointF beginPoint, PointF endPoint) {
		this(RecognitionEngineJNI.new_LineF__SWIG_1(PointF.getNativePointer(beginPoint), beginPoint, PointF.getNativePointer(endPoint), endPoint), true);
	}

	
	public static LineF getOverlappedLineSegment(LineF line1, LineF line2) {
		// Static, so neither line needs to be the receiver; the resulting segment is owned and
		// must be released by the caller.
		return new LineF(RecognitionEngineJNI.LineF_getOverlappedLineSegment(getNativePointer(line1), line1, getNativePointer(line2), line2), true);
	}

	
	public float squareDistanceToPoint(PointF p) {
		// The native entry point has a different name from this method; a null point is passed as
		// pointer 0.
		return RecognitionEngineJNI.LineF_squareDistanceToLine(nativePtr, this, PointF.getNativePointer(p), p);
	}

	
	/**
	 * Calling this twice never deletes twice. memOwned is cleared before the native delete, and
	 * nativePtr is zeroed in every branch, so a second call or a later finalize finds 0 and does
	 * nothing.
	 */
	public synchronized void release() {
		if (nativePtr != 0) {
			if (memOwned) {
				memOwned = false;
				RecognitionEngineJNI.delete_LineF(nativePtr);
			}
			nativePtr = 0;
		}
	}

	
	public float getModule() {
		return RecognitionEngineJNI.LineF_getModuleAB(nativePtr, this);
	}

	
	public float getSignedDistanceToPoint(PointF p) {
		return RecognitionEngineJNI.LineF_getSignedDistanceToPoint(nativePtr, this, PointF.getNativePointer(p), p);
	}

	
	public PointF getCrossPoint(LineF line) {
		// The cross point is wrapped as owned (true), so releasing it is the caller's job.
		return new PointF(RecognitionEngineJNI.LineF_getCrossPoint(nativePtr, this, getNativePointer(line), line), true);
	}

	
	public float getLength() {
		return RecognitionEngineJNI.LineF_getLength(nativePtr, this);
	}

	
	public LineF getPerpendicularLine(PointF p) {
		return new LineF(RecognitionEngineJNI.LineF_getPerpendicularLine(nativePtr, this, PointF.getNativePointer(p), p), true);
	}

	
	public boolean hasIntersection(LineF line) {
		return RecognitionEngineJNI.LineF_hasIntersection(nativePtr, this, getNativePointer(line), line);
	}

	
	public LineF getParallelLine(PointF p) {
		return new LineF(RecognitionEngineJNI.LineF_getParallelLine(nativePtr, this, PointF.getNativePointer(p), p), true);
	}

	
	public PointF getStartPoint() {
		// Wrapped with false, so releasing or finalizing the returned point never deletes the
		// native memory it refers to; getEndPoint does the same.
		return new PointF(RecognitionEngineJNI.LineF_getStartPoint(nativePtr, this), false);
	}

	
	public boolean isSameLine(LineF line) {
		return RecognitionEngineJNI.LineF_equals(nativePtr, this, getNativePointer(line), line);
	}

	
	public PointF getEndPoint() {
		return new PointF(RecognitionEngineJNI.LineF_getEndPoint(nativePtr, this), false);
	}

	
	public PointF getPointProjection(PointF p1) {
		// Projection, middle point and reflection results are all wrapped as owned, like
		// getCrossPoint.
		return new PointF(RecognitionEngineJNI.LineF_getPointProjection(nativePtr, this, PointF.getNativePointer(p1), p1), true);
	}

	
	public PointF getMiddlePoint() {
		return new PointF(RecognitionEngineJNI.LineF_getMiddlePoint(nativePtr, this), true);
	}

	
	public boolean containsPoint(PointF p) {
		return RecognitionEngineJNI.LineF_containsPoint(nativePtr, this, PointF.getNativePointer(p), p);
	}

	@Override
	protected void finalize() {
		// Frees owned native memory when the collector finalizes a line that was never released
		// explicitly.
		release();
	}

	
	public int getHalfPlaneIndex(PointF p) {
		return RecognitionEngineJNI.LineF_getHalfPlaneIndex(nativePtr, this, PointF.getNativePointer(p), p);
	}

	
	public boolean isValid() {
		return RecognitionEngineJNI.LineF_isValid(nativePtr, this);
	}

	
	public float getCoefficientA() {
		return RecognitionEngineJNI.LineF_getA(nativePtr, this);
	}

	
	public PointF getPointReflection(PointF p) {
		return new PointF(RecognitionEngineJNI.LineF_getPointRelfection(nativePtr, this, PointF.getNativePointer(p), p), true);
	}

	
	public float getCoefficientB() {
		return RecognitionEngineJNI.LineF_getB(nativePtr, this);
	}

	
	public float getCoefficientC() {
		return RecognitionEngineJNI.LineF_getC(nativePtr, this);
	}
}
