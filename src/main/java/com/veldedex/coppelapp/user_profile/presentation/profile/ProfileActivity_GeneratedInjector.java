package com.veldedex.coppelapp.user_profile.presentation.profile;

/**
 * The activity component implements this; inject() casts generatedComponent() to this type and
 * calls it.
 */
public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
