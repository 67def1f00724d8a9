package com.veldedex.coppelapp.search.view;

/**
 * The argument must be a SearchDialog whose fields are to be filled in.
 */
public interface SearchDialog_GeneratedInjector {
  void injectSearchDialog(SearchDialog searchDialog);
}
