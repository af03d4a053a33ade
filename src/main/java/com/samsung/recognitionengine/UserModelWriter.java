/*
 * Base for sinks that UserModel.writeModel pushes model data into through the write overloads. Its
 * constructor is protected, so instances come from subclasses such as UserModelStringWriter, which
 * supplies its own handle and offers getString. Each write returns a boolean from
 * RecognitionEngineJNI.
 */
package com.samsung.recognitionengine;

public class UserModelWriter {
  protected UserModelWriter(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(UserModelWriter obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_UserModelWriter(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public boolean write(UInt32Vector data) {
    // The UInt32Vector and FloatVector overloads map to separate RecognitionEngineJNI calls; null
    // data goes out as handle 0.
    return RecognitionEngineJNI.UserModelWriter_write__SWIG_1(nativePtr, this, UInt32Vector.getNativePointer(data), data);
  }

  public boolean write(FloatVector data) {
    return RecognitionEngineJNI.UserModelWriter_write__SWIG_0(nativePtr, this, FloatVector.getNativePointer(data), data);
  }

}
