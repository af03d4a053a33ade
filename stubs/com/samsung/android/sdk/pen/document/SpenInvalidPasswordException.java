package com.samsung.android.sdk.pen.document;

/**
 * Stand-in for the pen SDK, which is not here: a note locked by a password. The stand-in's notes
 * have no password, so it is never raised; it is here for the caller's catch.
 */
public class SpenInvalidPasswordException extends Exception {
}
