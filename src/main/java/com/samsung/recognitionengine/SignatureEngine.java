package com.samsung.recognitionengine;

/**
 * Owns its native engine from the public constructor on. Native memory is freed by release() or
 * finalization, whichever comes first.
 */
public class SignatureEngine {
  private long nativePtr;
  protected boolean memOwned;

  protected SignatureEngine(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getNativePointer(SignatureEngine obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  @SuppressWarnings("deprecation")
  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_SignatureEngine(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public SignatureEngine() {
    this(RecognitionEngineJNI.new_SignatureEngine(), true);
  }

  public boolean register(Signature userSignature) {
    // getNativePointer maps a null userSignature to pointer 0, so null is not caught on the Java
    // side.
    return RecognitionEngineJNI.SignatureEngine_signatureRegister(nativePtr, this, Signature.getNativePointer(userSignature), userSignature);
  }

  public boolean verify(String username, Signature userSignature) {
    return RecognitionEngineJNI.SignatureEngine_verify(nativePtr, this, username, Signature.getNativePointer(userSignature), userSignature);
  }

  public void startRegistration() {
    RecognitionEngineJNI.SignatureEngine_initRegister(nativePtr, this);
  }

  public int getRegisteredCount() {
    return RecognitionEngineJNI.SignatureEngine_getRegisteredCount(nativePtr, this);
  }

  /**
   * After release, nativePtr is 0, and every call like this one passes 0 to native code.
   */
  public String getModel() {
    return RecognitionEngineJNI.SignatureEngine_getModel(nativePtr, this);
  }

  public void clearModel() {
    RecognitionEngineJNI.SignatureEngine_clearModel(nativePtr, this);
  }

}
