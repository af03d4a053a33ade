/*
 * Strictness levels as integers numbered from StrictnessLevelCounter in declaration order, so High
 * is 0, Medium 1 and Low 2, which Verifier sends with getValue and reads back with fromValue.
 */
package com.samsung.recognitionengine;

public enum StrictnessLevel {
  StrictnessLevel_High,
  StrictnessLevel_Medium,
  StrictnessLevel_Low;

  public final int getValue() { return value; }

  private final int value;

  private StrictnessLevel() {
    this.value = StrictnessLevelCounter.nextValue++;
  }

  private StrictnessLevel(int value) {
    this.value = value;
    StrictnessLevelCounter.nextValue = value+1;
  }

  private StrictnessLevel(StrictnessLevel swigEnum) {
    this.value = swigEnum.value;
    StrictnessLevelCounter.nextValue = this.value+1;
  }

  public static StrictnessLevel fromValue(int value) {
    StrictnessLevel[] swigValues = StrictnessLevel.class.getEnumConstants();
    // Any number outside 0 to 2 reaches the scan and ends in IllegalArgumentException.
    if (value >= swigValues.length || value < 0 || swigValues[value].value != value) {
      for (StrictnessLevel swigEnum : swigValues)
        if (swigEnum.value == value)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + StrictnessLevel.class + " with value " + value);
    }
    return swigValues[value];
  }
}
