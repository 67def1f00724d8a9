/*
 * Declares the single call that injects a HomeActivity instance.
 */
package com.veldedex.coppelapp.home.view.activity;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
