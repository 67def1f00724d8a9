/*
 * Contract the activity's component fulfils to fill the injected fields of a JournalActivity.
 */
package com.veldedex.coppelapp.core.presentation.journal;

public interface JournalActivity_GeneratedInjector {
  void injectJournalActivity(JournalActivity journalActivity);
}
