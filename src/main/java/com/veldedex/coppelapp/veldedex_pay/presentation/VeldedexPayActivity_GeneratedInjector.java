/*
 * Declares the single method the activity component uses to fill a VeldedexPayActivity's fields;
 * Hilt_VeldedexPayActivity.inject casts its component to this type.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation;

public interface VeldedexPayActivity_GeneratedInjector {
  void injectVeldedexPayActivity(VeldedexPayActivity veldedexPayActivity);
}
