package com.samsung.android.res;

/**
 * Declares no members and cannot be subclassed.
 */
public final class ResAttr {
}
