/*
 * Maps connector kinds to integers and back: constants are built in declaration order and each
 * takes the next number from ConnectorTypeCounter, so the four get 0 to 3, and fromValue reverses
 * that.
 */
package com.samsung.recognitionengine;

public enum ConnectorType {
  ConnectorType_None,
  ConnectorType_Straight,
  ConnectorType_RightAngled,
  ConnectorType_TypesCount;

  public final int getValue() { return value; }

  private final int value;

  private ConnectorType() {
    this.value = ConnectorTypeCounter.nextValue++;
  }

  private ConnectorType(int value) {
    this.value = value;
    ConnectorTypeCounter.nextValue = value+1;
  }

  private ConnectorType(ConnectorType swigEnum) {
    this.value = swigEnum.value;
    ConnectorTypeCounter.nextValue = this.value+1;
  }

  public static ConnectorType fromValue(int value) {
    ConnectorType[] swigValues = ConnectorType.class.getEnumConstants();
    // Direct indexing is used only when the constant at that position carries that value;
    // otherwise the loop scans, so fromValue(4) finds nothing and throws IllegalArgumentException.
    if (value >= swigValues.length || value < 0 || swigValues[value].value != value) {
      for (ConnectorType swigEnum : swigValues)
        if (swigEnum.value == value)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ConnectorType.class + " with value " + value);
    }
    return swigValues[value];
  }
}
