/*
 * Wraps one native touch sample: a position, timestamp, pressure, tilt and orientation, plus an
 * indexed history of earlier samples. The constructors build a native object that this wrapper
 * owns, from either a PointF or raw x and y values, and every accessor forwards the stored pointer
 * to RecognitionEngineJNI. The PointF values returned by getPoint and getHistoricalPoint do not
 * own their memory, while the objects built here free theirs in release. The history grows through
 * addHistoricalPoint or addBatch and is read by index, and getHistorySize gives the native count.
 */
package com.samsung.recognitionengine;

public class TouchPoint {
  /**
   * Native address of the sample. It becomes 0 once released.
   */
  private long nativePtr;
  protected boolean memOwned;

  protected TouchPoint(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(TouchPoint obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs release as a fallback when the wrapper is collected without an explicit release.
    release();
  }

  @SuppressWarnings("deprecation")
  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_TouchPoint(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Every public constructor passes ownership true, so this wrapper frees the native sample when
   * it is released.
   */
  public TouchPoint() {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_0(), true);
  }

  public TouchPoint(PointF point, double timestamp, float pressure) {
    // Each PointF argument is passed both as its native pointer and as the object, so it stays
    // reachable for the duration of the native call.
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_1(PointF.getNativePointer(point), point, timestamp, pressure), true);
  }

  public TouchPoint(PointF point, double timestamp) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_2(PointF.getNativePointer(point), point, timestamp), true);
  }

  public TouchPoint(PointF point) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_3(PointF.getNativePointer(point), point), true);
  }

  /**
   * The float overloads map to native entry points in the reverse order of the PointF overloads.
   * (x, y) calls the _6 entry, adding timestamp calls _5, and adding pressure calls _4. Check this
   * mapping when adding an overload.
   */
  public TouchPoint(float x, float y) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_6(x, y), true);
  }

  public TouchPoint(float x, float y, double timestamp) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_5(x, y, timestamp), true);
  }

  public TouchPoint(float x, float y, double timestamp, float pressure) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_4(x, y, timestamp, pressure), true);
  }

  public PointF getPoint() {
    // The returned PointF is built without ownership, so its use depends on this TouchPoint
    // staying alive.
    return new PointF(RecognitionEngineJNI.TouchPoint_getPoint(nativePtr, this), false);
  }

  /**
   * Reads x directly in native code without building a PointF wrapper the way getPoint does.
   */
  public float getX() {
    return RecognitionEngineJNI.TouchPoint_getX(nativePtr, this);
  }

  public float getY() {
    return RecognitionEngineJNI.TouchPoint_getY(nativePtr, this);
  }

  public double getTimestamp() {
    return RecognitionEngineJNI.TouchPoint_getTimestamp(nativePtr, this);
  }

  public float getPressure() {
    return RecognitionEngineJNI.TouchPoint_getPressure(nativePtr, this);
  }

  public float getTilt() {
    return RecognitionEngineJNI.TouchPoint_getTilt(nativePtr, this);
  }

  public float getOrientation() {
    return RecognitionEngineJNI.TouchPoint_getOrientation(nativePtr, this);
  }

  /**
   * historyIndex is passed to native code unchecked, and the returned PointF does not own its
   * memory.
   */
  public PointF getHistoricalPoint(long historyIndex) {
    return new PointF(RecognitionEngineJNI.TouchPoint_getHistoricalPoint(nativePtr, this, historyIndex), false);
  }

  /**
   * Like the other getHistorical accessors, this forwards historyIndex without comparing it to
   * getHistorySize.
   */
  public float getHistoricalX(long historyIndex) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalX(nativePtr, this, historyIndex);
  }

  public float getHistoricalY(long historyIndex) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalY(nativePtr, this, historyIndex);
  }

  public double getHistoricalTimestamp(long historyIndex) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalTimestamp(nativePtr, this, historyIndex);
  }

  public float getHistoricalPressure(long historyIndex) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalPressure(nativePtr, this, historyIndex);
  }

  public float getHistoricalTilt(long historyIndex) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalTilt(nativePtr, this, historyIndex);
  }

  public float getHistoricalOrientation(long historyIndex) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalOrientation(nativePtr, this, historyIndex);
  }

  /**
   * Native count of history entries. No method in this class checks an index against it.
   */
  public long getHistorySize() {
    return RecognitionEngineJNI.TouchPoint_getHistorySize(nativePtr, this);
  }

  /**
   * A null point reaches native code as whatever PointF.getNativePointer returns for null.
   */
  public void setPoint(PointF point) {
    RecognitionEngineJNI.TouchPoint_setPoint(nativePtr, this, PointF.getNativePointer(point), point);
  }

  /**
   * The setters change the native object in place, and none of them checks a value range on the
   * Java side.
   */
  public void setTimestamp(double timestamp) {
    RecognitionEngineJNI.TouchPoint_setTimestamp(nativePtr, this, timestamp);
  }

  public void setPressure(float pressure) {
    RecognitionEngineJNI.TouchPoint_setPressure(nativePtr, this, pressure);
  }

  public void setTilt(float tilt) {
    RecognitionEngineJNI.TouchPoint_setTilt(nativePtr, this, tilt);
  }

  public void setOrientation(float orientation) {
    RecognitionEngineJNI.TouchPoint_setOrientation(nativePtr, this, orientation);
  }

  public void setHistoricalPoint(long historyIndex, PointF historicalPoint) {
    // Replaces the entry at historyIndex rather than appending one. As with setPoint, handling of
    // a null point is left to PointF.getNativePointer and native code.
    RecognitionEngineJNI.TouchPoint_setHistoricalPoint(nativePtr, this, historyIndex, PointF.getNativePointer(historicalPoint), historicalPoint);
  }

  public void addHistoricalPoint(PointF historicalPoint, double timestamp, float pressure, float tilt, float orientation) {
    // Each shorter overload drops the last argument and calls its own native entry. Any value for
    // an omitted orientation, tilt, pressure or timestamp is therefore chosen in native code, not
    // here.
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_0(nativePtr, this, PointF.getNativePointer(historicalPoint), historicalPoint, timestamp, pressure, tilt, orientation);
  }

  public void addHistoricalPoint(PointF historicalPoint, double timestamp, float pressure, float tilt) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_1(nativePtr, this, PointF.getNativePointer(historicalPoint), historicalPoint, timestamp, pressure, tilt);
  }

  public void addHistoricalPoint(PointF historicalPoint, double timestamp, float pressure) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_2(nativePtr, this, PointF.getNativePointer(historicalPoint), historicalPoint, timestamp, pressure);
  }

  public void addHistoricalPoint(PointF historicalPoint, double timestamp) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_3(nativePtr, this, PointF.getNativePointer(historicalPoint), historicalPoint, timestamp);
  }

  public void addHistoricalPoint(PointF historicalPoint) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_4(nativePtr, this, PointF.getNativePointer(historicalPoint), historicalPoint);
  }

  public void addBatch(PointF point, double timestamp, float pressure, float tilt, float orientation) {
    // addBatch follows the same overload pattern as addHistoricalPoint, with a separate native
    // entry for each argument count. How it differs from addHistoricalPoint is decided in native
    // code.
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_0(nativePtr, this, PointF.getNativePointer(point), point, timestamp, pressure, tilt, orientation);
  }

  public void addBatch(PointF point, double timestamp, float pressure, float tilt) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_1(nativePtr, this, PointF.getNativePointer(point), point, timestamp, pressure, tilt);
  }

  public void addBatch(PointF point, double timestamp, float pressure) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_2(nativePtr, this, PointF.getNativePointer(point), point, timestamp, pressure);
  }

  public void addBatch(PointF point, double timestamp) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_3(nativePtr, this, PointF.getNativePointer(point), point, timestamp);
  }

  public void addBatch(PointF point) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_4(nativePtr, this, PointF.getNativePointer(point), point);
  }

  public boolean isSamePoint(TouchPoint touchPoint) {
    // Compares through the native equality entry. Because equals is not overridden, Object.equals
    // and hashCode on this class stay identity-based.
    return RecognitionEngineJNI.TouchPoint_equals(nativePtr, this, TouchPoint.getNativePointer(touchPoint), touchPoint);
  }

}
