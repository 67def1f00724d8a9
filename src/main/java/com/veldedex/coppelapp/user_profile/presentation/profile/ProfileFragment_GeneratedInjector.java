package com.veldedex.coppelapp.user_profile.presentation.profile;

/**
 * The argument must be a ProfileFragment whose fields are to be filled in.
 */
public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
