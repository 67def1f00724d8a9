/*
 * Supplies PurchaseEvent objects wired to an AppEventsLogger; the logger provider is held
 * unresolved until get() is called.
 */
package com.veldedex.coppelapp.core.domain.facebook.analytics;

import com.facebook.appevents.AppEventsLogger;

import javax.inject.Provider;

public final class PurchaseEvent_Factory implements Provider<PurchaseEvent> {
  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public PurchaseEvent_Factory(Provider<AppEventsLogger> appEventsLoggerProvider) {
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public PurchaseEvent get() {
    // Resolves the logger anew on each call and passes it to newInstance, so every returned
    // PurchaseEvent is a separate object even when the provider hands back the same logger.
    return newInstance(appEventsLoggerProvider.get());
  }

  public static PurchaseEvent_Factory create(
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new PurchaseEvent_Factory(appEventsLoggerProvider);
  }

  public static PurchaseEvent newInstance(AppEventsLogger appEventsLogger) {
    return new PurchaseEvent(appEventsLogger);
  }
}
