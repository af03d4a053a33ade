/*
 * Judges signatures against a UserModel held behind a handle. A Verifier is built from a model,
 * tuned through the strictness level and the extra-signature flags, then asked isAuthentic, while
 * isModelChanged and getModel read model state back. Levels cross as integers through
 * StrictnessLevel.getValue and fromValue.
 */
package com.samsung.recognitionengine;

public class Verifier {
  protected Verifier(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public Verifier(UserModel userModel) {
    this(RecognitionEngineJNI.new_Verifier(UserModel.getNativePointer(userModel), userModel), true);
  }

  protected static long getNativePointer(Verifier obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_Verifier(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public void setStrictnessLevel(StrictnessLevel newLevel) {
    // A null newLevel throws NullPointerException in getValue before any RecognitionEngineJNI
    // call.
    RecognitionEngineJNI.Verifier_setStrictnessLevel(nativePtr, this, newLevel.getValue());
  }

  public void setAddExtraSignatures(boolean add) {
    RecognitionEngineJNI.Verifier_setAddExtraSignatures(nativePtr, this, add);
  }

  public boolean isAuthentic(Signature signature) {
    return RecognitionEngineJNI.Verifier_isAuthentic(nativePtr, this, Signature.getNativePointer(signature), signature);
  }

  public StrictnessLevel getStrictnessLevel() {
    // An integer with no StrictnessLevel constant makes fromValue throw IllegalArgumentException.
    return StrictnessLevel.fromValue(RecognitionEngineJNI.Verifier_getStrictnessLevel(nativePtr, this));
  }

  public void setAddExtraSignaturesToFullModel(boolean val) {
    RecognitionEngineJNI.Verifier_setAddExtraSignaturesToFullModel(nativePtr, this, val);
  }

  public boolean isAddExtraSignatures() {
    return RecognitionEngineJNI.Verifier_isAddExtraSignatures(nativePtr, this);
  }

  public boolean isAddExtraSignaturesToFullModel() {
    return RecognitionEngineJNI.Verifier_isAddExtraSignaturesToFullModel(nativePtr, this);
  }

  public boolean isModelChanged() {
    return RecognitionEngineJNI.Verifier_isModelChanged(nativePtr, this);
  }

  public UserModel getModel() {
    // Each call wraps the returned handle in a new UserModel that owns it, and releasing or
    // collecting that wrapper deletes the handle.
    return new UserModel(RecognitionEngineJNI.Verifier_getModel(nativePtr, this), true);
  }

}
