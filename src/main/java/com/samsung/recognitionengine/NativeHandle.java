/*
 * Holds a bare native pointer with no release or finalize, and exposes it through a static
 * accessor that maps null to 0.
 */
package com.samsung.recognitionengine;

public class NativeHandle {
	private long nativePtr;
	
	
	protected NativeHandle() {
		this.nativePtr = 0;
	}

	
	protected NativeHandle(long nativePtr, boolean memOwned) {
		this.nativePtr = nativePtr;
	}

	
	protected static long getNativePointer(NativeHandle obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}				
	
}
