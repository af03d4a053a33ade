package com.samsung.recognitionengine;

/**
 * Java handle over a native sequence of TouchPoint objects.
 */
public class Stroke {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected Stroke(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(Stroke obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so that an explicit delete racing the finalizer frees the native object once
     * only.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RecognitionEngineJNI.delete_Stroke(this.swigCPtr);
            }

            this.swigCPtr = 0;
        }

    }

    public Stroke() {
        this(RecognitionEngineJNI.new_Stroke__SWIG_0(), true);
    }

    public Stroke(long n) {
        this(RecognitionEngineJNI.new_Stroke__SWIG_1(n), true);
    }

    public TouchPoint get(int index) {
        // The returned TouchPoint does not own its native element, and its use depends on this
        // Stroke staying alive.
        return new TouchPoint(RecognitionEngineJNI.Stroke_get(this.swigCPtr, this, index), false);
    }

    public void set(int index, TouchPoint val) {
        // A null val is passed to native code as pointer 0.
        RecognitionEngineJNI.Stroke_set(this.swigCPtr, this, index, TouchPoint.getCPtr(val), val);
    }

    public void reserve(long n) {
        RecognitionEngineJNI.Stroke_reserve(this.swigCPtr, this, n);
    }

    public void add(TouchPoint x) {
        RecognitionEngineJNI.Stroke_add(this.swigCPtr, this, TouchPoint.getCPtr(x), x);
    }

    public long size() {
        return RecognitionEngineJNI.Stroke_size(this.swigCPtr, this);
    }

    public long capacity() {
        return RecognitionEngineJNI.Stroke_capacity(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return RecognitionEngineJNI.Stroke_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        RecognitionEngineJNI.Stroke_clear(this.swigCPtr, this);
    }
}
