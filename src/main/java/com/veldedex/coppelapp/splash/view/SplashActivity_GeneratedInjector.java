/*
 * Typed entry point that Hilt_SplashActivity casts its component to in order to inject the
 * activity.
 */
package com.veldedex.coppelapp.splash.view;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
