package com.samsung.android.sdk.pen.document;

/**
 * Stand-in for the pen SDK, which is not here: raised when a note can't be opened because
 * the file is not a note.
 */
public class SpenUnsupportedTypeException extends Exception {
    public SpenUnsupportedTypeException(String message) {
        super(message);
    }
}
