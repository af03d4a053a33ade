package com.samsung.recognitionengine;

/**
 * Reader over a model held in a string. It keeps its own pointer, and the base class holds the
 * upcast one.
 */
public class UserModelStringReader extends UserModelReader {
  public UserModelStringReader(String modelStr) {
    this(RecognitionEngineJNI.new_UserModelStringReader(modelStr), true);
  }

  protected UserModelStringReader(long cPtr, boolean cMemoryOwn) {
    super(RecognitionEngineJNI.UserModelStringReader_SWIGUpcast(cPtr), cMemoryOwn);
    nativePtr = cPtr;
  }

  protected static long getNativePointer(UserModelStringReader obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Deletes through the subclass entry and clears the shared memOwned flag first. super.release()
   * then only zeroes the base pointer, so nothing is deleted twice.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_UserModelStringReader(nativePtr);
      }
      nativePtr = 0;
    }
    super.release();
  }

  protected void finalize() {
    release();
  }

  private long nativePtr;
}
