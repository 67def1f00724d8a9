/*
 * Returns MyCreditViewModel's fully qualified class name as its string key.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation;

public final class MyCreditViewModelKey {
  public static String key() {
    return "com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditViewModel";
  }
}
