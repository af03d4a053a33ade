/*
 * Holds one native recognizer, created in the no-argument constructor, and feeds it PointFVector
 * input through recognize(). release() and finalize() free it once, through the same ownership
 * check the other wrappers use.
 */
package com.samsung.recognitionengine;

/**
 * Turns a point sequence into a ConnectorInfo. Release it when done.
 */
public class ConnectorRecognizer {
  public ConnectorRecognizer() {
    this(RecognitionEngineJNI.new_ConnectorRecognizer(), true);
  }

  protected ConnectorRecognizer(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(ConnectorRecognizer obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Each result is a new owned ConnectorInfo that the caller should release.
   */
  public ConnectorInfo recognize(PointFVector points) {
    // A null points vector is passed as pointer 0. No state in this Java wrapper changes during
    // the call.
    return new ConnectorInfo(RecognitionEngineJNI.ConnectorRecognizer_recognize(nativePtr, this, PointFVector.getNativePointer(points), points), true);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_ConnectorRecognizer(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
}
