/*
 * Declares the single entry point that fills SaveForLaterFragment's injected fields.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView;

public interface SaveForLaterFragment_GeneratedInjector {
  void injectSaveForLaterFragment(SaveForLaterFragment saveForLaterFragment);
}
