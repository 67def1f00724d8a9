/*
 * Hilt_MyCreditFragment casts its component to this type to inject the fragment.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation;

public interface MyCreditFragmentInjector {
  void injectMyCreditFragment(MyCreditFragment myCreditFragment);
}
