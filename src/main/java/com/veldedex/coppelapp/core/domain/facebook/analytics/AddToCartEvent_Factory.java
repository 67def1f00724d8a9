/*
 * Supplies AddToCartEvent objects backed by an AppEventsLogger: create only stores the logger
 * provider, and the logger is first requested when get() runs.
 */
package com.veldedex.coppelapp.core.domain.facebook.analytics;

import com.facebook.appevents.AppEventsLogger;

import javax.inject.Provider;

public final class AddToCartEvent_Factory implements Provider<AddToCartEvent> {
  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public AddToCartEvent_Factory(Provider<AppEventsLogger> appEventsLoggerProvider) {
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public AddToCartEvent get() {
    // Every call builds a new AddToCartEvent through newInstance, which callers can also use
    // directly with a logger already in hand.
    return newInstance(appEventsLoggerProvider.get());
  }

  public static AddToCartEvent_Factory create(
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new AddToCartEvent_Factory(appEventsLoggerProvider);
  }

  public static AddToCartEvent newInstance(AppEventsLogger appEventsLogger) {
    return new AddToCartEvent(appEventsLogger);
  }
}
