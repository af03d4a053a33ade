/*
 * Next number for ResultCode constants, kept outside the enum because enum constructors cannot use
 * its static fields.
 */
package com.samsung.recognitionengine;

class ResultCodeCounter {
  private ResultCodeCounter(){}
  static int nextValue = 0;
}
