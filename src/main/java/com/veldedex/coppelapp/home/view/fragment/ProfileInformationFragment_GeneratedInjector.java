package com.veldedex.coppelapp.home.view.fragment;

/**
 * The argument must be a ProfileInformationFragment whose fields are to be filled in.
 */
public interface ProfileInformationFragment_GeneratedInjector {
  void injectProfileInformationFragment(ProfileInformationFragment profileInformationFragment);
}
