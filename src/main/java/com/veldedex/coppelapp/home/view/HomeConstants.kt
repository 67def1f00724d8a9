/*
 * Holds shared bundle keys, a log tag and a request code used by the home screen.
 */
package com.veldedex.coppelapp.home.view

object HomeConstants {
    const val URL = "url"
    const val USER_EMAIL = "userEmail"
    const val GO_TO_CHANGE_PASSWORD_FRAGMENT = "goToChangePasswordFragment"
    const val TEMPORAL_PASSWORD = "temporalPassword"
    const val CREDIT_REQUEST_CODE = 1213
    const val HOME_STORIES_TAG = "HomeStories"
}
