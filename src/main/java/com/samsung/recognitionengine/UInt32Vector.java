/*
 * Wraps a growable list behind a long handle, with elements passed in and out as Java long. Public
 * constructors take ownership of the new handle, and release, also run by finalize, deletes it
 * once and zeroes it. UserModelReader and UserModelWriter take these lists by handle in their read
 * and write overloads.
 */
package com.samsung.recognitionengine;

public class UInt32Vector {
  public UInt32Vector() {
    this(RecognitionEngineJNI.new_UInt32Vector__SWIG_0(), true);
  }

  public UInt32Vector(long size) {
    this(RecognitionEngineJNI.new_UInt32Vector__SWIG_1(size), true);
  }

  protected UInt32Vector(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(UInt32Vector obj) {
    // A null vector yields handle 0, which UserModelReader.read and UserModelWriter.write then
    // pass on.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public long get(int i) {
    return RecognitionEngineJNI.UInt32Vector_get(nativePtr, this, i);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      // Only an owning wrapper deletes; one built with false merely forgets the handle.
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_UInt32Vector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public void set(int i, long value) {
    RecognitionEngineJNI.UInt32Vector_set(nativePtr, this, i, value);
  }

  public void reserve(long size) {
    RecognitionEngineJNI.UInt32Vector_reserve(nativePtr, this, size);
  }

  public long size() {
    return RecognitionEngineJNI.UInt32Vector_size(nativePtr, this);
  }

  public void add(long value) {
    RecognitionEngineJNI.UInt32Vector_add(nativePtr, this, value);
  }

  public long capacity() {
    return RecognitionEngineJNI.UInt32Vector_capacity(nativePtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.UInt32Vector_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.UInt32Vector_clear(nativePtr, this);
  }

}
