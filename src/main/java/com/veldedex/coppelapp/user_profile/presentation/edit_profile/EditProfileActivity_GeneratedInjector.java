/*
 * Declares the one callback a component uses to fill EditProfileActivity's injected fields.
 */
package com.veldedex.coppelapp.user_profile.presentation.edit_profile;

public interface EditProfileActivity_GeneratedInjector {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
