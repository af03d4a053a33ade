/*
 * Wraps one native connector record behind a long pointer. Every public constructor asks
 * RecognitionEngineJNI for a new native object and keeps ownership of it, and each getter passes
 * nativePtr together with this into a JNI call. The getters return fresh PointF and PointFVector
 * wrappers that the caller owns. After release() the pointer is 0, so any later call passes 0 to
 * the native side. ConnectorRecognizer.recognize also builds instances, through the protected
 * constructor.
 */
package com.samsung.recognitionengine;

/**
 * Java handle over a native connector record. Native memory is freed by release(), or by
 * finalization, and only when this wrapper owns it.
 */
public class ConnectorInfo {
  public ConnectorInfo() {
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_0(), true);
  }

  /**
   * cMemoryOwn decides whether release() deletes the native object. Pass false for records that
   * something else frees.
   */
  protected ConnectorInfo(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public ConnectorInfo(ConnectorInfo source) {
    // Makes a separate native copy, owned by the new wrapper, so each wrapper can be released on
    // its own.
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_3(getNativePointer(source), source), true);
  }

  public ConnectorInfo(ConnectorType aConnectorType, PointF aBeginPoint, PointF aEndPoint, PointFVector aBendPoints) {
    // aConnectorType must not be null, because getValue() is called on it before the native call.
    // Null points, by contrast, are sent as pointer 0.
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_2(aConnectorType.getValue(), PointF.getNativePointer(aBeginPoint), aBeginPoint, PointF.getNativePointer(aEndPoint), aEndPoint, PointFVector.getNativePointer(aBendPoints), aBendPoints), true);
  }

  public ConnectorInfo(PointF aBeginPoint, PointF aEndPoint) {
    this(RecognitionEngineJNI.new_ConnectorInfo__SWIG_1(PointF.getNativePointer(aBeginPoint), aBeginPoint, PointF.getNativePointer(aEndPoint), aEndPoint), true);
  }

  protected static long getNativePointer(ConnectorInfo obj) {
    // Mapping null to 0 lets a native call receive an absent object without a Java exception.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Calling this twice does nothing the second time. memOwned is cleared before the delete, so the
   * native object is freed at most once.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_ConnectorInfo(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  /**
   * In this class both fields change only in the constructor and in release(), and nativePtr stays
   * 0 afterwards.
   */
  protected boolean memOwned;
  private long nativePtr;
  public ConnectorType getConnectorType() {
    // The native int is mapped back to the enum through ConnectorType.fromValue.
    return ConnectorType.fromValue(RecognitionEngineJNI.ConnectorInfo_getConnectorType(nativePtr, this));
  }

  /**
   * Each call wraps a new owned point, which the caller should release.
   */
  public PointF getBeginPoint() {
    return new PointF(RecognitionEngineJNI.ConnectorInfo_getBeginPoint(nativePtr, this), true);
  }

  public PointF getEndPoint() {
    return new PointF(RecognitionEngineJNI.ConnectorInfo_getEndPoint(nativePtr, this), true);
  }

  public PointFVector getBendPoints() {
    return new PointFVector(RecognitionEngineJNI.ConnectorInfo_getBendPoints(nativePtr, this), true);
  }

}
