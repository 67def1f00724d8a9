/*
 * Implements the profile repository by pairing a local store, reached through UserProfileDao, with
 * the remote UserProfileApi. The local methods cache a domain GetProfile: inserting wraps it in a
 * UserProfile row, and reading unwraps the row's profile field. The remote methods pass each
 * request through unchanged and return only the nested data.response object, dropping the outer
 * envelope. No method catches exceptions, so network, parsing and storage errors all reach the
 * callers.
 */
package com.veldedex.coppelapp.user_profile.data.repository

import com.veldedex.coppelapp.database.userProfile.UserProfile
import com.veldedex.coppelapp.database.userProfile.UserProfileDao
import com.veldedex.coppelapp.user_profile.data.remote.request.ChangePasswordRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.PassRecoveryRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.RemoveClientRequest
import com.veldedex.coppelapp.user_profile.data.remote.response.ChangePasswordResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.EditProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.GetProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.GetValidProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.RemoveClientResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.pass_recovery.PassRecoveryResponseDTO
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import javax.inject.Inject

class UserProfileRepositoryImpl @Inject constructor(
    private val userProfileApi: UserProfileApi,
    private val userProfileDataBase: UserProfileDao
) : UserProfileRepository {


    override suspend fun getUserProfileFromDB(): GetProfile {
        // Returns the profile field of the stored row. With no row stored this throws, and the
        // use cases turn that into an error result.
        return userProfileDataBase.getUserProfile()!!.profile
    }

    /**
     * Wraps the domain model in the UserProfile entity before storing it, so callers never handle
     * the storage type.
     */
    override suspend fun insertUserProfileToDB(profile: GetProfile) {
        userProfileDataBase.insertUserProfile(UserProfile(profile))
    }

    override suspend fun deleteUserProfileFromDB() {
        userProfileDataBase.deleteUserProfile()
    }

    /**
     * Uses the same unwrapping as the five methods below: only data.response is returned, so
     * anything else the outer response DTO carries is dropped here.
     */
    override suspend fun getValidProfile(): GetValidProfileResponseDto.GetValidProfileDto {
        return userProfileApi.getValidProfile().data.response
    }

    override suspend fun getProfile(request: ConsultProfileRequest): GetProfileResponseDto.GetProfileDto {
        return userProfileApi.getProfile(request).data.response
    }

    override suspend fun updateProfile(request: EditProfileRequest): EditProfileResponseDto.EditProfileDto {
        return userProfileApi.updateUserProfile(request).data.response
    }

    override suspend fun changePassword(request: ChangePasswordRequest): ChangePasswordResponseDto.ChangePasswordDto {
        return userProfileApi.changePassword(request).data.response
    }

    override suspend fun removeClient(request: RemoveClientRequest): RemoveClientResponseDto.RemoveClientDto {
        return userProfileApi.removeClient(request).data.response
    }

    override suspend fun passRecovery(request: PassRecoveryRequest): PassRecoveryResponseDTO.PassRecoveryDTO {
        return userProfileApi.passRecovery(request).data.response
    }

}
