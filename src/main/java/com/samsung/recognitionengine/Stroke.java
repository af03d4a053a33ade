/*
 * Wraps a native sequence of TouchPoint objects with the same pointer-and-ownership pattern as
 * Signature. The public constructors create native storage that this wrapper owns. Signature.get
 * uses the protected constructor to build wrappers that do not own their memory.
 */
package com.samsung.recognitionengine;

public class Stroke {
    /**
     * Native address of the sequence. release zeroes it, and any call made after that hands 0 to
     * native code.
     */
    private long nativePtr;
    protected boolean memOwned;

    protected Stroke(long cPtr, boolean cMemoryOwn) {
        this.memOwned = cMemoryOwn;
        this.nativePtr = cPtr;
    }

    protected static long getNativePointer(Stroke obj) {
        return obj == null ? 0 : obj.nativePtr;
    }

    protected void finalize() {
        this.release();
    }

    /**
     * Synchronized so that an explicit release racing the finalizer frees the native object once
     * only.
     */
    public synchronized void release() {
        if (this.nativePtr != 0) {
            if (this.memOwned) {
                this.memOwned = false;
                RecognitionEngineJNI.delete_Stroke(this.nativePtr);
            }

            this.nativePtr = 0;
        }

    }

    public Stroke() {
        this(RecognitionEngineJNI.new_Stroke__SWIG_0(), true);
    }

    public Stroke(long n) {
        this(RecognitionEngineJNI.new_Stroke__SWIG_1(n), true);
    }

    public TouchPoint get(int index) {
        // The TouchPoint comes back without ownership, so its release never calls
        // delete_TouchPoint.
        return new TouchPoint(RecognitionEngineJNI.Stroke_get(this.nativePtr, this, index), false);
    }

    public void set(int index, TouchPoint val) {
        RecognitionEngineJNI.Stroke_set(this.nativePtr, this, index, TouchPoint.getNativePointer(val), val);
    }

    public void reserve(long n) {
        RecognitionEngineJNI.Stroke_reserve(this.nativePtr, this, n);
    }

    public void add(TouchPoint x) {
        // Passing x alongside its pointer keeps the Java wrapper reachable, so its finalizer
        // cannot free the native point while the call runs.
        RecognitionEngineJNI.Stroke_add(this.nativePtr, this, TouchPoint.getNativePointer(x), x);
    }

    public long size() {
        return RecognitionEngineJNI.Stroke_size(this.nativePtr, this);
    }

    public long capacity() {
        return RecognitionEngineJNI.Stroke_capacity(this.nativePtr, this);
    }

    public boolean isEmpty() {
        return RecognitionEngineJNI.Stroke_isEmpty(this.nativePtr, this);
    }

    public void clear() {
        RecognitionEngineJNI.Stroke_clear(this.nativePtr, this);
    }
}
