package com.veldedex.coppelapp.veldedex_max.presentation;

public final class VeldedexMaxViewModelKey {
  public static String key() {
    // Equals VeldedexMaxViewModel's fully qualified name; keep it in step if that class moves.
    return "com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel";
  }
}
