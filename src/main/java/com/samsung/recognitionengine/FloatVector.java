/*
 * Wraps a growable list of floats held behind a long handle, forwarding the handle and arguments
 * to RecognitionEngineJNI. Handles made by the public constructors are owned and freed by release,
 * which finalize also calls. After release the handle is 0, and every method passes 0 on.
 */
package com.samsung.recognitionengine;

public class FloatVector {
  public FloatVector() {
    this(RecognitionEngineJNI.new_FloatVector__SWIG_0(), true);
  }

  public FloatVector(long size) {
    this(RecognitionEngineJNI.new_FloatVector__SWIG_1(size), true);
  }

  protected FloatVector(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(FloatVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public float get(int i) {
    return RecognitionEngineJNI.FloatVector_get(nativePtr, this, i);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      // Clearing memOwned before deleting means a second release, or finalize after an explicit
      // release, does not delete again.
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_FloatVector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public void add(float value) {
    RecognitionEngineJNI.FloatVector_add(nativePtr, this, value);
  }

  public void set(int i, float value) {
    RecognitionEngineJNI.FloatVector_set(nativePtr, this, i, value);
  }

  public void reserve(long size) {
    RecognitionEngineJNI.FloatVector_reserve(nativePtr, this, size);
  }

  public long size() {
    return RecognitionEngineJNI.FloatVector_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.FloatVector_capacity(nativePtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.FloatVector_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.FloatVector_clear(nativePtr, this);
  }

}
