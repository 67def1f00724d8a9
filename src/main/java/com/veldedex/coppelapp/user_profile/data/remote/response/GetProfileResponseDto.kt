/*
 * Holds a profile response as nested data holders: the outer object pairs a data wrapper with meta
 * information, and the wrapper holds one profile record of user fields plus lists of attributes
 * and SMS and email preferences. Every property has a default, so callers reach profile fields
 * through data.response without null checks.
 */
package com.veldedex.coppelapp.user_profile.data.remote.response

import com.veldedex.coppelapp.home.model.ProfileAttributesData
import com.veldedex.coppelapp.home.model.ProfilePreferenceData
import com.veldedex.coppelapp.retrofit.Meta

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * and its data and meta start as fresh empty objects.
 */
data class GetProfileResponseDto(
    var data: ResponseDto = ResponseDto(),
    var meta: Meta = Meta()
) {
    /**
     * Adds one nesting level, so the profile sits under data.response.
     */
    data class ResponseDto (
        var response: GetProfileDto = GetProfileDto()
    )

    /**
     * Flags and dates such as passwordExpired and dateOfBirth are plain strings defaulting to
     * empty, so callers must interpret them; valid defaults to false, errorCode to 0, and each
     * list to a new empty ArrayList per instance.
     */
    data class GetProfileDto (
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
        var copy: String = "",
        var errorCode: Int = 0,
        var userMessage: String = ""
    )
}
