package com.samsung.recognitionengine;

/**
 * Java handle over a native sequence of Stroke objects.
 */
public class Signature {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected Signature(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(Signature obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RecognitionEngineJNI.delete_Signature(this.swigCPtr);
            }

            this.swigCPtr = 0;
        }

    }

    public Signature() {
        this(RecognitionEngineJNI.new_Signature__SWIG_0(), true);
    }

    public Signature(long n) {
        this(RecognitionEngineJNI.new_Signature__SWIG_1(n), true);
    }

    /**
     * The returned Stroke is built with ownership false, so deleting it never frees the native
     * element. Its use depends on this Signature staying alive and not being deleted.
     */
    public Stroke get(int index) {
        return new Stroke(RecognitionEngineJNI.Signature_get(this.swigCPtr, this, index), false);
    }

    public void set(int index, Stroke val) {
        // val goes to native code both as a pointer and as an object, so it stays reachable during
        // the call. A null val reaches native code as pointer 0.
        RecognitionEngineJNI.Signature_set(this.swigCPtr, this, index, Stroke.getCPtr(val), val);
    }

    public void reserve(long n) {
        RecognitionEngineJNI.Signature_reserve(this.swigCPtr, this, n);
    }

    public void add(Stroke x) {
        RecognitionEngineJNI.Signature_add(this.swigCPtr, this, Stroke.getCPtr(x), x);
    }

    public long size() {
        return RecognitionEngineJNI.Signature_size(this.swigCPtr, this);
    }

    public long capacity() {
        return RecognitionEngineJNI.Signature_capacity(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return RecognitionEngineJNI.Signature_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        RecognitionEngineJNI.Signature_clear(this.swigCPtr, this);
    }
}
