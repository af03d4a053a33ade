/*
 * An empty public class with only a no-argument constructor.
 */
package com.samsung.recognitionengine;

public class PlaceholderClass {

  public PlaceholderClass() {
  }

}
