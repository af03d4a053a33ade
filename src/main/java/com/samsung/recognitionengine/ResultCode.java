/*
 * Status codes as fixed integers: RES_OK(0) sets the counter to 1 and each later constant takes
 * the next number, so ERR_DECREASING_TIMESTAMPS is 1 and WARN_SIGNATURE_IS_SIMPLE is 6.
 */
package com.samsung.recognitionengine;

public enum ResultCode {
  RES_OK(0),
  ERR_DECREASING_TIMESTAMPS,
  ERR_NOT_ENOUGH_POINTS_IN_SIGNATURE,
  ERR_EMPTY_STROKES_NOT_ALLOWED,
  ERR_MAX_SIGNATURES_AMOUNT_EXCEEDED,
  ERR_SIGNATURE_WOULD_INVALIDATE_MODEL,
  WARN_SIGNATURE_IS_SIMPLE;

  public final int getValue() { return value; }

  private final int value;

  private ResultCode() {
    this.value = ResultCodeCounter.nextValue++;
  }

  private ResultCode(int value) {
    this.value = value;
    ResultCodeCounter.nextValue = value+1;
  }

  private ResultCode(ResultCode swigEnum) {
    this.value = swigEnum.value;
    ResultCodeCounter.nextValue = this.value+1;
  }

  public static ResultCode fromValue(int value) {
    ResultCode[] swigValues = ResultCode.class.getEnumConstants();
    // Length is tested before indexing, so fromValue(7) or fromValue(-1) never reads past the
    // array; both fall to the scan, match nothing and throw.
    if (value >= swigValues.length || value < 0 || swigValues[value].value != value) {
      for (ResultCode swigEnum : swigValues)
        if (swigEnum.value == value)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ResultCode.class + " with value " + value);
    }
    return swigValues[value];
  }
}
