package com.samsung.recognitionengine;

/**
 * Java handle over a native connector record. Native memory is freed by release(), or by
 * finalization, and only when this wrapper owns it.
 */
public class ConnectorInfo2 {
  public ConnectorInfo2() {
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_0(), true);
  }

  /**
   * cMemoryOwn decides whether release() deletes the native object. Pass false for records that
   * something else frees.
   */
  protected ConnectorInfo2(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public ConnectorInfo2(ConnectorInfo2 source) {
    // Makes a separate native copy, owned by the new wrapper, so each wrapper can be released on
    // its own.
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_3(getNativePtr(source), source), true);
  }

  public ConnectorInfo2(ConnectorType aConnectorType, PointF2 aBeginPoint, PointF2 aEndPoint, PointFVector2 aBendPoints) {
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_2(aConnectorType.getValue(), PointF2.getNativePointer(aBeginPoint), aBeginPoint, PointF2.getNativePointer(aEndPoint), aEndPoint, PointFVector2.getNativePointer(aBendPoints), aBendPoints), true);
  }

  public ConnectorInfo2(PointF2 aBeginPoint, PointF2 aEndPoint) {
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_1(PointF2.getNativePointer(aBeginPoint), aBeginPoint, PointF2.getNativePointer(aEndPoint), aEndPoint), true);
  }

  protected static long getNativePtr(ConnectorInfo2 obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Calling this twice does nothing the second time. owned is cleared before the delete, so the
   * native object is freed at most once.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        RecognitionEngineJNI.delete_ConnectorInfo(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean owned;
  private long nativePtr;
  public ConnectorType getConnectorType() {
    return ConnectorType.fromValue(RecognitionEngineJNI.ConnectorInfo_getConnectorType(nativePtr, this));
  }

  /**
   * Each call wraps a new owned point, which the caller should release.
   */
  public PointF2 getBeginPoint() {
    return new PointF2(RecognitionEngineJNI.ConnectorInfo_getBeginPoint(nativePtr, this), true);
  }

  public PointF2 getEndPoint() {
    return new PointF2(RecognitionEngineJNI.ConnectorInfo_getEndPoint(nativePtr, this), true);
  }

  public PointFVector2 getBendPoints() {
    return new PointFVector2(RecognitionEngineJNI.ConnectorInfo_getBendPoints(nativePtr, this), true);
  }

}
