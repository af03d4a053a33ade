package com.samsung.android.sdk.pen.document;

/**
 * Stand-in for the pen SDK, which is not here: raised when a note can't be opened because
 * the note is of another format version.
 */
public class SpenUnsupportedVersionException extends Exception {
    public SpenUnsupportedVersionException(String message) {
        super(message);
    }
}
