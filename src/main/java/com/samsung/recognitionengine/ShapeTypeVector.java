/*
 * Wraps a native growable list of ShapeType values behind a Java object that holds a raw pointer
 * and an ownership flag. Each element crosses the boundary as an int. add and set send getValue(),
 * and get converts the result back through ShapeType.fromValue. Callers should call release when
 * done, and finalize calls it as a fallback.
 */
package com.samsung.recognitionengine;

public class ShapeTypeVector {
  /**
   * Address of the native list. It is 0 once released, and getNativePointer also yields 0 for a
   * null wrapper.
   */
  private long nativePtr;
  protected boolean memOwned;

  protected ShapeTypeVector(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(ShapeTypeVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  @SuppressWarnings("deprecation")
  public synchronized void release() {
    // The pointer is zeroed after the first call, so a later release or finalize frees nothing
    // twice. Native memory is freed only if this wrapper owns it.
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_ShapeTypeVector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public ShapeTypeVector() {
    this(RecognitionEngineJNI.new_ShapeTypeVector__SWIG_0(), true);
  }

  public ShapeTypeVector(long n) {
    this(RecognitionEngineJNI.new_ShapeTypeVector__SWIG_1(n), true);
  }

  public ShapeType get(int index) {
    return ShapeType.fromValue(RecognitionEngineJNI.ShapeTypeVector_get(nativePtr, this, index));
  }

  /**
   * A null val throws NullPointerException from getValue() before native code is reached. index is
   * not range-checked on the Java side.
   */
  public void set(int index, ShapeType val) {
    RecognitionEngineJNI.ShapeTypeVector_set(nativePtr, this, index, val.getValue());
  }

  public void reserve(long n) {
    RecognitionEngineJNI.ShapeTypeVector_reserve(nativePtr, this, n);
  }

  public void add(ShapeType x) {
    RecognitionEngineJNI.ShapeTypeVector_add(nativePtr, this, x.getValue());
  }

  public long size() {
    return RecognitionEngineJNI.ShapeTypeVector_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.ShapeTypeVector_capacity(nativePtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.ShapeTypeVector_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.ShapeTypeVector_clear(nativePtr, this);
  }

}
