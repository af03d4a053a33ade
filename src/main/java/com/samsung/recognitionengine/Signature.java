/*
 * Wraps a native list of Stroke objects with the same pointer-and-ownership pattern as the other
 * list wrappers, freed by release or, as a fallback, by finalize. Strokes go in by their native
 * pointers through add and set, and come out of get as new wrappers.
 */
package com.samsung.recognitionengine;

public class Signature {
    private long nativePtr;
    protected boolean memOwned;

    protected Signature(long cPtr, boolean cMemoryOwn) {
        this.memOwned = cMemoryOwn;
        this.nativePtr = cPtr;
    }

    protected static long getNativePointer(Signature obj) {
        return obj == null ? 0 : obj.nativePtr;
    }

    protected void finalize() {
        this.release();
    }

    public synchronized void release() {
        if (this.nativePtr != 0) {
            if (this.memOwned) {
                this.memOwned = false;
                RecognitionEngineJNI.delete_Signature(this.nativePtr);
            }

            this.nativePtr = 0;
        }

    }

    public Signature() {
        this(RecognitionEngineJNI.new_Signature__SWIG_0(), true);
    }

    public Signature(long n) {
        this(RecognitionEngineJNI.new_Signature__SWIG_1(n), true);
    }

    public Stroke get(int index) {
        // The Stroke is built with ownership false, so releasing or finalizing it only zeroes its
        // pointer and never frees the element.
        return new Stroke(RecognitionEngineJNI.Signature_get(this.nativePtr, this, index), false);
    }

    public void set(int index, Stroke val) {
        // Stroke.getNativePointer turns a null val into 0, so null is not rejected in Java. val is
        // passed as well, which keeps it reachable during the call.
        RecognitionEngineJNI.Signature_set(this.nativePtr, this, index, Stroke.getNativePointer(val), val);
    }

    public void reserve(long n) {
        RecognitionEngineJNI.Signature_reserve(this.nativePtr, this, n);
    }

    public void add(Stroke x) {
        RecognitionEngineJNI.Signature_add(this.nativePtr, this, Stroke.getNativePointer(x), x);
    }

    public long size() {
        return RecognitionEngineJNI.Signature_size(this.nativePtr, this);
    }

    public long capacity() {
        return RecognitionEngineJNI.Signature_capacity(this.nativePtr, this);
    }

    public boolean isEmpty() {
        return RecognitionEngineJNI.Signature_isEmpty(this.nativePtr, this);
    }

    public void clear() {
        RecognitionEngineJNI.Signature_clear(this.nativePtr, this);
    }
}
