/*
 * Holds the shared counter that ShapeType constructors use to number constants; Java forbids enum
 * constructors from reading the enum's own non-constant static fields, so the counter lives here.
 */
package com.samsung.recognitionengine;

class OrdinalCounter {
	static int nextOrdinal = 0;

	private OrdinalCounter() {
	}
}
