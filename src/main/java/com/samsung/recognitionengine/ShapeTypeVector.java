package com.samsung.recognitionengine;

/**
 * Java handle over a native vector of ShapeType values. Elements cross the native boundary as
 * their integer values, through getValue on the way in and fromValue on the way out.
 */
public class ShapeTypeVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ShapeTypeVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShapeTypeVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // The pointer is zeroed after the first call, so a later delete or finalize frees nothing
    // twice. Native memory is freed only if this wrapper owns it.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RecognitionEngineJNI.delete_ShapeTypeVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShapeTypeVector() {
    this(RecognitionEngineJNI.new_ShapeTypeVector__SWIG_0(), true);
  }

  public ShapeTypeVector(long n) {
    this(RecognitionEngineJNI.new_ShapeTypeVector__SWIG_1(n), true);
  }

  public ShapeType get(int index) {
    return ShapeType.fromValue(RecognitionEngineJNI.ShapeTypeVector_get(swigCPtr, this, index));
  }

  public void set(int index, ShapeType val) {
    RecognitionEngineJNI.ShapeTypeVector_set(swigCPtr, this, index, val.getValue());
  }

  public void reserve(long n) {
    RecognitionEngineJNI.ShapeTypeVector_reserve(swigCPtr, this, n);
  }

  /**
   * x must be non-null, because getValue is called on it before the native call.
   */
  public void add(ShapeType x) {
    RecognitionEngineJNI.ShapeTypeVector_add(swigCPtr, this, x.getValue());
  }

  public long size() {
    return RecognitionEngineJNI.ShapeTypeVector_size(swigCPtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.ShapeTypeVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.ShapeTypeVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.ShapeTypeVector_clear(swigCPtr, this);
  }

}
