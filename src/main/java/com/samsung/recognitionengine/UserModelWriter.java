package com.samsung.recognitionengine;

/**
 * Has no public constructor, so instances come from subclasses such as UserModelStringWriter.
 */
public class UserModelWriter {
  protected UserModelWriter(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePtr(UserModelWriter obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        RecognitionEngineJNI.delete_UserModelWriter(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean owned;
  private long nativePtr;
  /**
   * The overload is chosen by argument type and maps to a separate native entry. Returns false on
   * failure.
   */
  public boolean write(UInt32Vector data) {
    return RecognitionEngineJNI.UserModelWriter_write__SWIG_1(nativePtr, this, UInt32Vector.getNativePtr(data), data);
  }

  public boolean write(FloatVector data) {
    return RecognitionEngineJNI.UserModelWriter_write__SWIG_0(nativePtr, this, FloatVector.getNativePtr(data), data);
  }

}
