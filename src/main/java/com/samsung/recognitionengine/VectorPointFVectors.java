/*
 * Holds a native list of point lists. set and add pass a PointFVector's native pointer in, and get
 * hands one out as a borrowed wrapper. size, capacity, isEmpty and clear query or reset the native
 * container. Ownership follows the same memOwned flag the other wrappers use.
 */
package com.samsung.recognitionengine;

/**
 * Native vector of point vectors. Elements read through get() stay inside this container.
 */
public class VectorPointFVectors {
  public VectorPointFVectors() {
    this(RecognitionEngineJNI.new_VectorPointFVectors__SWIG_0(), true);
  }

  /**
   * Creates size elements, not just capacity.
   */
  public VectorPointFVectors(long size) {
    this(RecognitionEngineJNI.new_VectorPointFVectors__SWIG_1(size), true);
  }

  /**
   * Entry point for existing native pointers. Pass cMemoryOwn false when another owner frees the
   * object; otherwise release() deletes it.
   */
  protected VectorPointFVectors(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(VectorPointFVectors obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * The wrapper is created with ownership false. Releasing it never frees the element, and it
   * should not be used once this container is released or cleared.
   */
  public PointFVector get(int i) {
    return new PointFVector(RecognitionEngineJNI.VectorPointFVectors_get(nativePtr, this, i), false);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_VectorPointFVectors(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public void set(int i, PointFVector value) {
    // A null value is sent as pointer 0. The PointFVector passed in keeps its own ownership on the
    // Java side, so if it is owned it still needs its own release().
    RecognitionEngineJNI.VectorPointFVectors_set(nativePtr, this, i, PointFVector.getNativePointer(value), value);
  }

  /**
   * Affects capacity only, and size() is unchanged.
   */
  public void reserve(long size) {
    RecognitionEngineJNI.VectorPointFVectors_reserve(nativePtr, this, size);
  }

  public void add(PointFVector value) {
    RecognitionEngineJNI.VectorPointFVectors_add(nativePtr, this, PointFVector.getNativePointer(value), value);
  }

  public long size() {
    // Read natively on every call, so it reflects add, clear and the counted constructor with no
    // bookkeeping in Java.
    return RecognitionEngineJNI.VectorPointFVectors_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.VectorPointFVectors_capacity(nativePtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.VectorPointFVectors_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.VectorPointFVectors_clear(nativePtr, this);
  }

}
