package com.veldedex.coppelapp.home.view.fragment;

/**
 * The argument must be a MyAccountFragment whose fields are to be filled in.
 */
public interface MyAccountFragment_GeneratedInjector {
  void injectMyAccountFragment(MyAccountFragment myAccountFragment);
}
