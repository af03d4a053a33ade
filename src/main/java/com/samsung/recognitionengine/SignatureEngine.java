package com.samsung.recognitionengine;

/**
 * Owns its native engine from the public constructor on. Native memory is released by delete or
 * finalization, whichever comes first.
 */
public class SignatureEngine {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SignatureEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SignatureEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RecognitionEngineJNI.delete_SignatureEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SignatureEngine() {
    this(RecognitionEngineJNI.new_SignatureEngine(), true);
  }

  public boolean register(Signature userSignature) {
    // getCPtr maps a null userSignature to pointer 0, so null is not caught on the Java side.
    return RecognitionEngineJNI.SignatureEngine_signatureRegister(swigCPtr, this, Signature.getCPtr(userSignature), userSignature);
  }

  public boolean verify(String username, Signature userSignature) {
    return RecognitionEngineJNI.SignatureEngine_verify(swigCPtr, this, username, Signature.getCPtr(userSignature), userSignature);
  }

  public void startRegistration() {
    RecognitionEngineJNI.SignatureEngine_initRegister(swigCPtr, this);
  }

  public int getRegisteredCount() {
    return RecognitionEngineJNI.SignatureEngine_getRegisteredCount(swigCPtr, this);
  }

  /**
   * After delete, swigCPtr is 0, and every call like this one passes 0 to native code.
   */
  public String getModel() {
    return RecognitionEngineJNI.SignatureEngine_getModel(swigCPtr, this);
  }

  public void clearModel() {
    RecognitionEngineJNI.SignatureEngine_clearModel(swigCPtr, this);
  }

}
