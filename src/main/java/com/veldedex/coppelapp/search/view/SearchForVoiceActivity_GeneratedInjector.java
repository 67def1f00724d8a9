/*
 * Injection entry point that fills a SearchForVoiceActivity's members.
 */
package com.veldedex.coppelapp.search.view;

public interface SearchForVoiceActivity_GeneratedInjector {
  void injectSearchForVoiceActivity(SearchForVoiceActivity searchForVoiceActivity);
}
