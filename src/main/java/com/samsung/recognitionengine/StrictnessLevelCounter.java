/*
 * Next number for StrictnessLevel constants; enum constructors may not read the enum's own static
 * fields.
 */
package com.samsung.recognitionengine;

class StrictnessLevelCounter {
  private StrictnessLevelCounter(){}
  static int nextValue = 0;
}
