package com.veldedex.coppelapp.home.view.fragment;

/**
 * The argument must be a MoreServicesFragment whose fields are to be filled in.
 */
public interface MoreServicesFragment_GeneratedInjector {
  void injectMoreServicesFragment(MoreServicesFragment moreServicesFragment);
}
