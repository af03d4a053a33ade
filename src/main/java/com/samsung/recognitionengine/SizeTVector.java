package com.samsung.recognitionengine;

/**
 * Wraps the native SizeTVector functions despite the class name. Native size values are carried as
 * Java long.
 */
public class SizeTVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SizeTVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SizeTVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Frees through the same native type the constructors create.
        RecognitionEngineJNI.delete_SizeTVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SizeTVector() {
    this(RecognitionEngineJNI.new_SizeTVector__SWIG_0(), true);
  }

  public SizeTVector(long n) {
    this(RecognitionEngineJNI.new_SizeTVector__SWIG_1(n), true);
  }

  /**
   * The index is an int while size() returns a long. Positions beyond the int range cannot be
   * addressed from here.
   */
  public long get(int i) {
    return RecognitionEngineJNI.SizeTVector_get(swigCPtr, this, i);
  }

  public void set(int i, long val) {
    RecognitionEngineJNI.SizeTVector_set(swigCPtr, this, i, val);
  }

  public void reserve(long n) {
    RecognitionEngineJNI.SizeTVector_reserve(swigCPtr, this, n);
  }

  public long size() {
    return RecognitionEngineJNI.SizeTVector_size(swigCPtr, this);
  }

  public void add(long x) {
    RecognitionEngineJNI.SizeTVector_add(swigCPtr, this, x);
  }

  public long capacity() {
    return RecognitionEngineJNI.SizeTVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.SizeTVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.SizeTVector_clear(swigCPtr, this);
  }

}
