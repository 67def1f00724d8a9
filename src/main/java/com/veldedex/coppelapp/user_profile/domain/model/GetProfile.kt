/*
 * Holds a user's profile as flat, mutable fields covering identity, contact details, registration
 * and account status, notification preferences and extra attributes. Every field has a default, so
 * an instance can be built with no arguments and filled in one field at a time. Apart from the
 * lists and the Boolean `valid`, every value is kept as a String.
 */
package com.veldedex.coppelapp.user_profile.domain.model

import com.veldedex.coppelapp.home.model.ProfileAttributesData
import com.veldedex.coppelapp.home.model.ProfilePreferenceData
import java.util.ArrayList

/**
 * Default list arguments are evaluated per construction, so each instance starts with its own
 * empty lists. The generated equals compares list contents, while copy() is shallow, so a copied
 * profile shares the original's lists.
 */
data class GetProfile(
    var gender: String = "",
    var lastName: String = "",
    var receiveSMSNotification: String = "",
    var primary: String = "",
    var profileType: String = "",
    var userId: String = "",
    var resourceId: String = "",
    var passwordExpired: String = "",
    var registrationStatus: String = "",
    var addressType: String = "",
    var nickName: String = "",
    var email1: String = "",
    var attributes: ArrayList<ProfileAttributesData> = arrayListOf(),
    var firstName: String = "",
    var logonId: String = "",
    var challengeQuestion: String = "",
    var checkoutProfileUrl: String = "",
    var registrationApprovalStatus: String = "",
    var contactUrl: String = "",
    var distinguishedName: String = "",
    var addressId: String = "",
    var receiveSMSPreference: ArrayList<ProfilePreferenceData> = arrayListOf(),
    var preferredCurrency: String = "",
    var receiveEmailPreference: ArrayList<ProfilePreferenceData> = arrayListOf(),
    var registrationDateTime: String = "",
    var resourceName: String = "",
    var organizationId: String = "",
    var organizationDistinguishedName: String = "",
    var lastUpdate: String = "",
    var accountStatus: String = "",
    var displayName: String = "",
    var dateOfBirth: String = "",
    var phone1: String = "",
    var valid: Boolean = false,
    var copy: String = ""
)
