/*
 * Defines two public int constants, a as 0 and b as 1.
 */
package com.samsung.vip.engine.a;

public class n {
    public static final int a = 0;
    public static final int b = 1;
}
