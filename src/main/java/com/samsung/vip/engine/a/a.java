/*
 * Holds five public short fields and a short array; no methods.
 */
package com.samsung.vip.engine.a;

public class a {
    public short a;
    public short b;
    public short c;
    public short d;
    public short e;
    public short[] f;
}
