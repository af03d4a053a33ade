/*
 * Wraps a growable list whose elements are ShapeInfoVector wrappers, stored behind a long handle.
 * Elements go in by handle through add and set, and come out through get as wrappers that do not
 * own their handle. Only this container's own handle is deleted by release, which finalize also
 * calls.
 */
package com.samsung.recognitionengine;

public class VectorShapeInfoVectors {
  public VectorShapeInfoVectors() {
    this(RecognitionEngineJNI.new_VectorShapeInfoVectors__SWIG_0(), true);
  }

  public VectorShapeInfoVectors(long size) {
    this(RecognitionEngineJNI.new_VectorShapeInfoVectors__SWIG_1(size), true);
  }

  protected VectorShapeInfoVectors(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(VectorShapeInfoVectors obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public ShapeInfoVector get(int i) {
    // Built with ownership false, so releasing or collecting the returned wrapper never deletes
    // anything; each call makes a fresh wrapper for the same index.
    return new ShapeInfoVector(RecognitionEngineJNI.VectorShapeInfoVectors_get(nativePtr, this, i), false);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_VectorShapeInfoVectors(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public void set(int i, ShapeInfoVector value) {
    // The element is passed by handle; a null value goes out as handle 0.
    RecognitionEngineJNI.VectorShapeInfoVectors_set(nativePtr, this, i, ShapeInfoVector.getNativePointer(value), value);
  }

  public void reserve(long size) {
    RecognitionEngineJNI.VectorShapeInfoVectors_reserve(nativePtr, this, size);
  }

  public void add(ShapeInfoVector value) {
    RecognitionEngineJNI.VectorShapeInfoVectors_add(nativePtr, this, ShapeInfoVector.getNativePointer(value), value);
  }

  public long size() {
    return RecognitionEngineJNI.VectorShapeInfoVectors_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.VectorShapeInfoVectors_capacity(nativePtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.VectorShapeInfoVectors_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.VectorShapeInfoVectors_clear(nativePtr, this);
  }

}
