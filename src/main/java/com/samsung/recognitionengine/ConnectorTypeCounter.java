/*
 * Next number for ConnectorType constants; enum constructors may not use the enum's own
 * non-constant static fields.
 */
package com.samsung.recognitionengine;

class ConnectorTypeCounter {
  private ConnectorTypeCounter(){}
  static int nextValue = 0;
}
