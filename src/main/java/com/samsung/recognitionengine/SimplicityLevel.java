/*
 * Simplicity levels as integers: Low is 0 by its explicit argument, which sets the counter to 1,
 * so Medium is 1 and High is 2.
 */
package com.samsung.recognitionengine;

public enum SimplicityLevel {
  SimplicityLevel_Low(0),
  SimplicityLevel_Medium,
  SimplicityLevel_High;

  public final int getValue() { return value; }

  private final int value;

  private SimplicityLevel() {
    this.value = SimplicityLevelCounter.nextValue++;
  }

  private SimplicityLevel(int value) {
    this.value = value;
    SimplicityLevelCounter.nextValue = value+1;
  }

  private SimplicityLevel(SimplicityLevel swigEnum) {
    this.value = swigEnum.value;
    SimplicityLevelCounter.nextValue = this.value+1;
  }

  public static SimplicityLevel fromValue(int value) {
    SimplicityLevel[] swigValues = SimplicityLevel.class.getEnumConstants();
    // fromValue(2) passes all three checks and returns High directly by index; values outside 0 to
    // 2 reach the scan and throw IllegalArgumentException.
    if (value >= swigValues.length || value < 0 || swigValues[value].value != value) {
      for (SimplicityLevel swigEnum : swigValues)
        if (swigEnum.value == value)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SimplicityLevel.class + " with value " + value);
    }
    return swigValues[value];
  }
}
