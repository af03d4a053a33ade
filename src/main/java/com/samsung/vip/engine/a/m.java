/*
 * Declares an empty public class with no fields or methods.
 */
package com.samsung.vip.engine.a;

public class m {
}
