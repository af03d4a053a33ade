/*
 * Next number for SimplicityLevel constants; enum constructors may not read the enum's own static
 * fields.
 */
package com.samsung.recognitionengine;

class SimplicityLevelCounter {
  private SimplicityLevelCounter(){}
  static int nextValue = 0;
}
