/*
 * Wraps a user model held behind a handle. Models come from the default constructor, from another
 * model, from readModel with a UserModelReader, or from Verifier.getModel, and writeModel sends
 * one out through a UserModelWriter. Every wrapper made in this file takes ownership, so release
 * or finalize deletes its handle.
 */
package com.samsung.recognitionengine;

public class UserModel {
  public UserModel() {
    this(RecognitionEngineJNI.new_UserModel__SWIG_0(), true);
  }

  protected UserModel(long cPtr, boolean cMemoryOwn) {
    memOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public UserModel(UserModel source) {
    this(RecognitionEngineJNI.new_UserModel__SWIG_1(getNativePointer(source), source), true);
  }

  protected static long getNativePointer(UserModel obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public static UserModel readModel(UserModelReader reader) {
    // The reader keeps its own handle and ownership; only the returned model is owned by the new
    // wrapper.
    return new UserModel(RecognitionEngineJNI.UserModel_readModel(UserModelReader.getNativePointer(reader), reader), true);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (memOwned) {
        memOwned = false;
        RecognitionEngineJNI.delete_UserModel(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    release();
  }

  protected boolean memOwned;
  private long nativePtr;
  public boolean writeModel(UserModelWriter writer) {
    return RecognitionEngineJNI.UserModel_writeModel(nativePtr, this, UserModelWriter.getNativePointer(writer), writer);
  }

  public boolean isValid() {
    return RecognitionEngineJNI.UserModel_isValid(nativePtr, this);
  }

  public long getSignatureCount() {
    return RecognitionEngineJNI.UserModel_getSignaturesNumber(nativePtr, this);
  }

}
