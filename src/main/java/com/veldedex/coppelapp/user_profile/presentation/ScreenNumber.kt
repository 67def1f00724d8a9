/*
 * Closed set of profile screens, each tagged with a distinct integer index, 0 to 4.
 */
package com.veldedex.coppelapp.user_profile.presentation

sealed class ScreenNumber(val value: Int) {
    object ProfileScreen: ScreenNumber(0)
    object EditProfileScreen: ScreenNumber(1)
    object ChangePasswordScreen: ScreenNumber(2)
    object ProfileErrorScreen: ScreenNumber(3)
    object LoaderScreen: ScreenNumber(4)
}
