/*
 * Holds one user's profile as a mutable record, with every text field defaulting to an empty
 * string, each list to a new empty ArrayList and errorCode to 0, so a partly filled instance never
 * holds null in these properties.
 */
package com.veldedex.coppelapp.home.model

import java.util.ArrayList

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor. The
 * generated equals and hashCode cover all these properties, including the mutable lists, so
 * changing a field after storing the object in a hashed set changes its hash.
 */
data class Profile(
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
        var errorCode: Int = 0,
        var userMessage: String = ""
) {
    // Replaces the generated text form, so string conversion yields only firstName, or an empty
    // string when it was never set.
    override fun toString(): String {
        return firstName
    }
}
