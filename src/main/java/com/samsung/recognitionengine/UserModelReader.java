/*
 * Base for sources that UserModel.readModel pulls model data from. Its only constructor is
 * protected, so instances come from subclasses such as UserModelStringReader, which adds its own
 * handle and delete in release. Each read overload hands its vector by handle to
 * RecognitionEngineJNI and returns a boolean.
 */
package com.samsung.recognitionengine;

public class UserModelReader {
  protected UserModelReader(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(UserModelReader obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_UserModelReader(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public boolean read(UInt32Vector data) {
    // The overload picks the RecognitionEngineJNI call by vector type; a null vector is sent as
    // handle 0.
    return RecognitionEngineJNI.UserModelReader_read__SWIG_1(nativePtr, this, UInt32Vector.getNativePointer(data), data);
  }

  public boolean read(FloatVector data) {
    return RecognitionEngineJNI.UserModelReader_read__SWIG_0(nativePtr, this, FloatVector.getNativePointer(data), data);
  }

}
