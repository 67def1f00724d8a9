/*
 * Builds SearchViewModel instances for dependency injection: get pulls a SearchAnalyticsEvents
 * from the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.veldedex.coppelapp.search.viewmodel;

import com.veldedex.coppelapp.search.domain.analytics.SearchAnalyticsEvents;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Provider {
  private final Provider<SearchAnalyticsEvents> searchAnalyticsEventsProvider;

  public SearchViewModel_Factory(Provider<SearchAnalyticsEvents> searchAnalyticsEventsProvider) {
    this.searchAnalyticsEventsProvider = searchAnalyticsEventsProvider;
  }

  @Override
  public SearchViewModel get() {
    // The provider is asked again on every call, so each call returns a new view model even when
    // the analytics object it receives is shared.
    return newInstance(searchAnalyticsEventsProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SearchAnalyticsEvents> searchAnalyticsEventsProvider) {
    return new SearchViewModel_Factory(searchAnalyticsEventsProvider);
  }

  public static SearchViewModel newInstance(SearchAnalyticsEvents searchAnalyticsEvents) {
    return new SearchViewModel(searchAnalyticsEvents);
  }
}
