package com.veldedex.coppelapp.user_profile.presentation.edit_profile;

/**
 * The argument must be a EditProfileFragment whose fields are to be filled in.
 */
public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
