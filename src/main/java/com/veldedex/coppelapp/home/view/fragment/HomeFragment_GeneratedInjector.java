package com.veldedex.coppelapp.home.view.fragment;

/**
 * The argument must be a HomeFragment whose fields are to be filled in.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
