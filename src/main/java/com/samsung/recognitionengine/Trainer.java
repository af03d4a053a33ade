package com.samsung.recognitionengine;

/**
 * Collects signatures through addSignature and builds a UserModel from them with trainModel.
 */
public class Trainer
{
	private long	swigCPtr;
	protected boolean	swigCMemOwn;

	protected Trainer(long cPtr, boolean cMemoryOwn)
	{
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(Trainer obj)
	{
		return obj == null ? 0 : obj.swigCPtr;
	}

	protected void finalize()
	{
		this.delete();
	}

	public synchronized void delete()
	{
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				RecognitionEngineJNI.delete_Trainer(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	public Trainer()
	{
		this(RecognitionEngineJNI.new_Trainer__SWIG_0(), true);
	}

	/**
	 * currentUser is passed as both pointer and object so it stays reachable during construction.
	 * Its own ownership flag is left unchanged here.
	 */
	public Trainer(UserModel currentUser)
	{
		this(RecognitionEngineJNI.new_Trainer__SWIG_1(
				UserModel.getNativePtr(currentUser), currentUser), true);

	}

	public ResultCode addSignature(Signature userSignature)
	{
		// The native integer result is converted back to a ResultCode through fromValue.
		return ResultCode.fromValue(RecognitionEngineJNI.Trainer_addSignature(
				this.swigCPtr, this, Signature.getCPtr(userSignature),
				userSignature));
	}

	public UserModel trainModel()
	{
		// The returned UserModel owns its native model, which is freed when the caller deletes it
		// or it is finalized.
		return new UserModel(RecognitionEngineJNI.Trainer_trainModel(
				this.swigCPtr, this), true);
	}

	public void setSimplicityChecking(boolean enable)
	{
		RecognitionEngineJNI.Trainer_setSimplicityChecking(this.swigCPtr, this,
				enable);
	}

	public boolean isSimplicityChecking()
	{
		return RecognitionEngineJNI.Trainer_isSimplicityChecking(this.swigCPtr, this);
	}

	public void setSimplicityLevel(SimplicityLevel level)
	{
		// level must be non-null, because getValue is called on it before the native call.
		RecognitionEngineJNI.Trainer_setSimplicityLevel(this.swigCPtr, this,
				level.getValue());
	}

	public SimplicityLevel getSimplicityLevel()
	{
		return SimplicityLevel.fromValue(RecognitionEngineJNI.Trainer_getSimplicityLevel(this.swigCPtr, this));
	}

	public void setValidateNextSignature(boolean enable)
	{
		RecognitionEngineJNI.Trainer_setValidateNextSignature(this.swigCPtr, this,
				enable);
	}

	public boolean getValidateNextSignature()
	{
		return RecognitionEngineJNI.Trainer_getValidateNextSignature(this.swigCPtr, this);
	}

	public long getSignaturesNumber()
	{
		return RecognitionEngineJNI.Trainer_getSignaturesNumber(this.swigCPtr, this);
	}
    
    public static final int MAX_SIGNATURES = 3;
    public static final int SIMPLICITY_LOW = 20;
    public static final int DEFAULT_SAMPLE_COUNT = 5;
}
