package com.veldedex.coppelapp.user_profile.presentation.change_password;

/**
 * The argument must be a ChangePasswordFragment whose fields are to be filled in.
 */
public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
