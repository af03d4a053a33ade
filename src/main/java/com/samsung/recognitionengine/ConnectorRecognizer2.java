package com.samsung.recognitionengine;

/**
 * Turns a point sequence into a ConnectorInfo2. Release it when done.
 */
public class ConnectorRecognizer2 {
  public ConnectorRecognizer2() {
    this(RecognitionEngineJNI.new_ConnectorRecognizer(), true);
  }

  protected ConnectorRecognizer2(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePtr(ConnectorRecognizer2 obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Each result is a new owned ConnectorInfo2 that the caller should release.
   */
  public ConnectorInfo2 recognize(PointFVector2 points) {
    return new ConnectorInfo2(RecognitionEngineJNI.ConnectorRecognizer_recognize(nativePtr, this, PointFVector2.getNativePointer(points), points), true);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        RecognitionEngineJNI.delete_ConnectorRecognizer(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean owned;
  private long nativePtr;
}
