package com.samsung.recognitionengine;

/**
 * Turns a point sequence into a ConnectorInfo. Release it when done.
 */
public class ConnectorRecognizer {
  public ConnectorRecognizer() {
    this(RecognitionEngineJNI.new_ConnectorRecognizer(), true);
  }

  protected ConnectorRecognizer(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePtr(ConnectorRecognizer obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Each result is a new owned ConnectorInfo that the caller should release.
   */
  public ConnectorInfo recognize(PointFVector points) {
    return new ConnectorInfo(RecognitionEngineJNI.ConnectorRecognizer_recognize(nativePtr, this, PointFVector.getNativePointer(points), points), true);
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
