/*
 * Provides helpers for changing passwords and reading profiles, in three kinds. A password check
 * chains the common rule functions. A view helper switches a rule's icon and label between active
 * and inactive colors. Mappers turn the remote response DTOs into domain models. The mappers are
 * plain field copies with no defaults or conversions, and the view helper resolves colors through
 * the Resources the caller passes in.
 */
package com.veldedex.coppelapp.user_profile.presentation

import android.content.res.Resources
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.haveCaps
import com.veldedex.coppelapp.commons.haveNumber
import com.veldedex.coppelapp.commons.haveValidLength
import com.veldedex.coppelapp.commons.passwordAreTheSame
import com.veldedex.coppelapp.user_profile.data.remote.response.ChangePasswordResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.EditProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.GetProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.GetValidProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.RemoveClientResponseDto
import com.veldedex.coppelapp.user_profile.domain.model.ChangePassword
import com.veldedex.coppelapp.user_profile.domain.model.EditProfile
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.model.GetValidProfile
import com.veldedex.coppelapp.user_profile.domain.model.RemoveClient

/**
 * Returns true only when every check passes on this new password. The checks short-circuit left to right, so a blank
 * password never reaches the length, capital or digit checks, and the match against
 * confirmPassword runs last.
 */
internal fun String.isValidPassword(
    confirmPassword: String
): Boolean{
    val newPassword = this
    return  newPassword.isNotBlank()
            && haveValidLength(newPassword)
            && haveCaps(newPassword)
            && haveNumber(newPassword)
            && passwordAreTheSame(newPassword, confirmPassword)
}

/**
 * The flag picks the state. True tints the check icon with green_check using SRC_ATOP, which
 * recolors only the icon's visible pixels, and sets the rule text to shark. False sets the text to
 * no_available_text and drops the tint. Each branch sets every color it touches, so repeated calls
 * leave no stale color from an earlier state.
 */
internal fun ImageView.setPasswordRuleToActiveColor(color: Boolean, ruleText: TextView, resources: Resources) {
    val checkImage = this
    if (color) {
        checkImage.setColorFilter(
            ResourcesCompat.getColor(resources, R.color.green_check, null),
            PorterDuff.Mode.SRC_ATOP
        )
        ruleText.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.shark,
                null
            )
        )
    } else {
        ruleText.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.no_available_text,
                null
            )
        )
        // Clearing the filter returns the icon to its drawable's own colors.
        checkImage.clearColorFilter()
    }
}

/**
 * Copies userId and message unchanged into the domain model, and nothing is validated or
 * defaulted.
 */
internal fun ChangePasswordResponseDto.ChangePasswordDto.toChangePassword(): ChangePassword {
    return ChangePassword(
        userId = userId,
        message = message
    )
}


/**
 * Same shape as the password mapper: userId and message pass through unchanged.
 */
internal fun EditProfileResponseDto.EditProfileDto.toEditProfile(): EditProfile {
    return EditProfile(
        userId = userId,
        message = message
    )
}

/**
 * Copies every profile field by name from the DTO to GetProfile with no conversion, so each pair
 * of types must match. A new field on either class needs a matching line here.
 */
internal fun GetProfileResponseDto.GetProfileDto.toGetProfile(): GetProfile {
    return GetProfile(
        gender = gender,
        lastName = lastName,
        receiveSMSNotification = receiveSMSNotification,
        primary = primary,
        profileType = profileType,
        userId = userId,
        resourceId = resourceId,
        passwordExpired = passwordExpired,
        registrationStatus = registrationStatus,
        addressType = addressType,
        nickName = nickName,
        email1 = email1,
        attributes = attributes,
        firstName = firstName,
        logonId = logonId,
        challengeQuestion = challengeQuestion,
        checkoutProfileUrl = checkoutProfileUrl,
        registrationApprovalStatus = registrationApprovalStatus,
        contactUrl = contactUrl,
        distinguishedName = distinguishedName,
        addressId = addressId,
        receiveSMSPreference = receiveSMSPreference,
        preferredCurrency = preferredCurrency,
        receiveEmailPreference = receiveEmailPreference,
        registrationDateTime = registrationDateTime,
        resourceName = resourceName,
        organizationId = organizationId,
        organizationDistinguishedName = organizationDistinguishedName,
        lastUpdate = lastUpdate,
        accountStatus = accountStatus,
        displayName = displayName,
        dateOfBirth = dateOfBirth,
        phone1 = phone1,
        copy = copy,
        valid = valid
    )
}

/**
 * Wraps only the valid flag from the DTO.
 */
internal fun GetValidProfileResponseDto.GetValidProfileDto.toGetValidProfile(): GetValidProfile {
    return GetValidProfile(
        valid = valid
    )
}

/**
 * Passes message and reason through unchanged.
 */
internal fun RemoveClientResponseDto.RemoveClientDto.toRemoveClient(): RemoveClient{
    return RemoveClient(
        message = message,
        reason = reason
    )
}
