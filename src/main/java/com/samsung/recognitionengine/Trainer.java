/*
 * Wraps a native trainer that takes Signature objects through addSignature and returns a UserModel
 * from trainModel. Options for simplicity checking, the simplicity level and validation of the
 * next signature are set and read through RecognitionEngineJNI. Native results come back as enums
 * via fromValue.
 */
package com.samsung.recognitionengine;

public class Trainer
{
	private long	nativePtr;
	protected boolean	memOwned;

	protected Trainer(long cPtr, boolean cMemoryOwn)
	{
		this.memOwned = cMemoryOwn;
		this.nativePtr = cPtr;
	}

	protected static long getNativePointer(Trainer obj)
	{
		return obj == null ? 0 : obj.nativePtr;
	}

	protected void finalize()
	{
		this.release();
	}

	public synchronized void release()
	{
		if (this.nativePtr != 0) {
			if (this.memOwned) {
				this.memOwned = false;
				RecognitionEngineJNI.delete_Trainer(this.nativePtr);
			}

			this.nativePtr = 0;
		}

	}

	public Trainer()
	{
		this(RecognitionEngineJNI.new_Trainer__SWIG_0(), true);
	}

	public Trainer(UserModel currentUser)
	{
		// Passes currentUser both as its native pointer and as the object, which keeps it
		// reachable during the call.
		this(RecognitionEngineJNI.new_Trainer__SWIG_1(
				UserModel.getNativePointer(currentUser), currentUser), true);

	}

	public ResultCode addSignature(Signature userSignature)
	{
		// The native result is mapped through ResultCode.fromValue. A null userSignature reaches
		// native code as pointer 0.
		return ResultCode.fromValue(RecognitionEngineJNI.Trainer_addSignature(
				this.nativePtr, this, Signature.getNativePointer(userSignature),
				userSignature));
	}

	public UserModel trainModel()
	{
		// The returned UserModel is constructed with ownership true, so the caller should release
		// it.
		return new UserModel(RecognitionEngineJNI.Trainer_trainModel(
				this.nativePtr, this), true);
	}

	public void setSimplicityChecking(boolean enable)
	{
		RecognitionEngineJNI.Trainer_setSimplicityChecking(this.nativePtr, this,
				enable);
	}

	public boolean isSimplicityChecking()
	{
		return RecognitionEngineJNI.Trainer_isSimplicityChecking(this.nativePtr, this);
	}

	public void setSimplicityLevel(SimplicityLevel level)
	{
		// A null level throws NullPointerException from getValue() before the native call.
		RecognitionEngineJNI.Trainer_setSimplicityLevel(this.nativePtr, this,
				level.getValue());
	}

	public SimplicityLevel getSimplicityLevel()
	{
		return SimplicityLevel.fromValue(RecognitionEngineJNI.Trainer_getSimplicityLevel(this.nativePtr, this));
	}

	public void setValidateNextSignature(boolean enable)
	{
		RecognitionEngineJNI.Trainer_setValidateNextSignature(this.nativePtr, this,
				enable);
	}

	public boolean getValidateNextSignature()
	{
		return RecognitionEngineJNI.Trainer_getValidateNextSignature(this.nativePtr, this);
	}

	public long getSignaturesNumber()
	{
		return RecognitionEngineJNI.Trainer_getSignaturesNumber(this.nativePtr, this);
	}
    
    /**
     * These are compile-time constants, so Java inlines their values into calling classes.
     * Changing a value requires recompiling those classes.
     */
    public static final int MAX_SIGNATURES = 3;
    public static final int SIMPLICITY_LOW = 20;
    public static final int DEFAULT_SAMPLE_COUNT = 5;
}
