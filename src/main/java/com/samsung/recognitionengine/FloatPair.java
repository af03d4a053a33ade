/*
 * Wraps a pair of floats held behind a long handle. Constructors get a handle from
 * RecognitionEngineJNI and own it, and the accessors pass that handle on each call. Calling
 * release, or finalize at collection, deletes the handle once if it is owned.
 */
package com.samsung.recognitionengine;

public class FloatPair {
  public FloatPair() {
    this(RecognitionEngineJNI.new_FloatPair__SWIG_0(), true);
  }

  public FloatPair(float first, float second) {
    this(RecognitionEngineJNI.new_FloatPair__SWIG_1(first, second), true);
  }

  /**
   * Ownership decides whether release deletes; a wrapper built with false only drops the handle.
   */
  protected FloatPair(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public FloatPair(FloatPair p) {
    this(RecognitionEngineJNI.new_FloatPair__SWIG_2(getNativePointer(p), p), true);
  }

  protected static long getNativePointer(FloatPair obj) {
    // Null maps to 0, so passing a null pair to the copy constructor hands RecognitionEngineJNI a
    // zero handle.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_FloatPair(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public void setFirst(float value) {
    RecognitionEngineJNI.FloatPair_first_set(nativePtr, this, value);
  }

  public float getFirst() {
    return RecognitionEngineJNI.FloatPair_first_get(nativePtr, this);
  }

  public void setSecond(float value) {
    RecognitionEngineJNI.FloatPair_second_set(nativePtr, this, value);
  }

  public float getSecond() {
    return RecognitionEngineJNI.FloatPair_second_get(nativePtr, this);
  }

}
