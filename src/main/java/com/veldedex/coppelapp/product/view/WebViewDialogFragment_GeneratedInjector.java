/*
 * Lets a component fill in the dependencies of a WebViewDialogFragment.
 */
package com.veldedex.coppelapp.product.view;

public interface WebViewDialogFragment_GeneratedInjector {
  void injectWebViewDialogFragment(WebViewDialogFragment webViewDialogFragment);
}
