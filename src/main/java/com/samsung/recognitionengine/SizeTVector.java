/*
 * Wraps a native vector of size values. The constructors create an owned native vector, and the
 * element and capacity methods forward nativePtr to RecognitionEngineJNI. release() or finalize()
 * delete it once, and only when it is owned. Unlike PointFVector, get() returns plain numbers
 * rather than wrappers, so the elements carry no ownership of their own.
 */
package com.samsung.recognitionengine;

/**
 * Wraps the native SizeTVector functions despite the class name. Native size values are carried as
 * Java long.
 */
public class SizeTVector {
  private long nativePtr;
  protected boolean memOwned;

  protected SizeTVector(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(SizeTVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * The annotation covers the deprecated Object.finalize override. Cleanup on this path still
   * waits for the garbage collector to run finalize, so calling release() explicitly frees the
   * memory sooner.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  @SuppressWarnings("deprecation")
  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        // Frees through the same native type the constructors create.
        RecognitionEngineJNI.delete_SizeTVector(nativePtr);
      }
      nativePtr = 0;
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
    return RecognitionEngineJNI.SizeTVector_get(nativePtr, this, i);
  }

  public void set(int i, long val) {
    // set has the same int index limit as get(), and val is passed to the native set unchanged.
    RecognitionEngineJNI.SizeTVector_set(nativePtr, this, i, val);
  }

  public void reserve(long n) {
    RecognitionEngineJNI.SizeTVector_reserve(nativePtr, this, n);
  }

  public long size() {
    return RecognitionEngineJNI.SizeTVector_size(nativePtr, this);
  }

  public void add(long x) {
    // Appends on the native side, with no count kept in Java. size() shows the change on its next
    // call.
    RecognitionEngineJNI.SizeTVector_add(nativePtr, this, x);
  }

  public long capacity() {
    return RecognitionEngineJNI.SizeTVector_capacity(nativePtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.SizeTVector_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.SizeTVector_clear(nativePtr, this);
  }

}
