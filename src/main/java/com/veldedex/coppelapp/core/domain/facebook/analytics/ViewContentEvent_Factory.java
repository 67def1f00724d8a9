/*
 * Produces ViewContentEvent instances that log through an AppEventsLogger, with get() as the
 * deferred path and newInstance as the direct one.
 */
package com.veldedex.coppelapp.core.domain.facebook.analytics;

import com.facebook.appevents.AppEventsLogger;

import javax.inject.Provider;

public final class ViewContentEvent_Factory implements Provider<ViewContentEvent> {
  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public ViewContentEvent_Factory(Provider<AppEventsLogger> appEventsLoggerProvider) {
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public ViewContentEvent get() {
    // The provider is consulted on every call rather than once at construction, so the logger is
    // only obtained when an event object is actually requested.
    return newInstance(appEventsLoggerProvider.get());
  }

  public static ViewContentEvent_Factory create(
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new ViewContentEvent_Factory(appEventsLoggerProvider);
  }

  public static ViewContentEvent newInstance(AppEventsLogger appEventsLogger) {
    return new ViewContentEvent(appEventsLogger);
  }
}
