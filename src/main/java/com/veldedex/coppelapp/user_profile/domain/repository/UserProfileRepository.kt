/*
 * Declares the suspend contract the profile use cases call. Six methods are remote-style calls:
 * five take a request object and return the nested DTO of the matching response wrapper, and
 * getValidProfile takes no input. Three more store, clear and read back one GetProfile. The use
 * cases below wrap every call in runCatching, so an implementation can report failure by throwing
 * instead of returning a status.
 */
package com.veldedex.coppelapp.user_profile.domain.repository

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

interface UserProfileRepository {
    suspend fun removeClient(
        authorization: RemoveClientRequest
    ): RemoveClientResponseDto.RemoveClientDto

    suspend fun getProfile(
        consultProfileRequest: ConsultProfileRequest
    ): GetProfileResponseDto.GetProfileDto

    /**
     * This is the only one of these calls with no request object, so whatever it needs has to come
     * from the implementation itself.
     */
    suspend fun getValidProfile(): GetValidProfileResponseDto.GetValidProfileDto

    suspend fun updateProfile(
        authorization: EditProfileRequest
    ): EditProfileResponseDto.EditProfileDto

    suspend fun passRecovery(
        authorization: PassRecoveryRequest
    ): PassRecoveryResponseDTO.PassRecoveryDTO

    suspend fun changePassword(
        authorization: ChangePasswordRequest
    ): ChangePasswordResponseDto.ChangePasswordDto

    /**
     * Stores a mapped GetProfile so that getUserProfileFromDB can return it later without a remote
     * call.
     */
    suspend fun insertUserProfileToDB(userProfile: GetProfile)

    /**
     * Takes no key, so it clears whatever insertUserProfileToDB stored.
     */
    suspend fun deleteUserProfileFromDB()

    /**
     * The return type is non-null, so an implementation with nothing stored must throw or return
     * some default profile. GetProfileDbUseCase and GetProfileFromDBUseCase turn a throw into
     * ResourceV2.Error.
     */
    suspend fun getUserProfileFromDB(): GetProfile
}
