/*
 * Registers UserProfileViewModel for view model injection: BindsModule maps it to ViewModel, and
 * KeyModule supplies its lookup key.
 */
package com.veldedex.coppelapp.user_profile.presentation;

import androidx.lifecycle.ViewModel;

public final class UserProfileViewModel_HiltModules {
    private UserProfileViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(UserProfileViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static String provide() {
            // Equals the view model's fully qualified class name.
            return "com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel";
        }
    }
}
