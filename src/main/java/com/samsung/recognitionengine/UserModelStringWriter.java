package com.samsung.recognitionengine;

/**
 * Writer that collects a model into a string; read the result with getString() after writing.
 */
public class UserModelStringWriter extends UserModelWriter {
  public UserModelStringWriter() {
    this(RecognitionEngineJNI.new_UserModelStringWriter(), true);
  }

  protected UserModelStringWriter(long cPtr, boolean cMemoryOwn) {
    super(RecognitionEngineJNI.UserModelStringWriter_SWIGUpcast(cPtr), cMemoryOwn);
    nativePtr = cPtr;
  }

  protected static long getNativePointer(UserModelStringWriter obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Order matters. memOwned is cleared here before super.release(), so the base class skips its own
   * delete and only zeroes its pointer.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_UserModelStringWriter(nativePtr);
      }
      nativePtr = 0;
    }
    super.release();
  }

  protected void finalize() {
    release();
  }

  private long nativePtr;
  public String getString() {
    return RecognitionEngineJNI.UserModelStringWriter_getString(nativePtr, this);
  }

}
