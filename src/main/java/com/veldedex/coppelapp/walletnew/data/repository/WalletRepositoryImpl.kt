/*
 * Implements the domain WalletRepository by forwarding each call straight to WalletApi. There is
 * no mapping, caching or error handling, so callers get the network DTOs and any exceptions
 * unchanged.
 */
package com.veldedex.coppelapp.walletnew.data.repository

import com.veldedex.coppelapp.walletnew.data.remote.request.GetVeldedexCreditBalanceRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.ProfileEcommerceWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.SetCredentialsWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.response.GetVeldedexCreditBalanceResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.ProfileEcommerceWalletResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.SetCredentialsWalletResponseDTO
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository
import javax.inject.Inject

/**
 * The WalletApi comes from dependency injection through the constructor, and this class keeps no
 * other state.
 */
class WalletRepositoryImpl @Inject constructor(
    private val api: WalletApi
) : WalletRepository {

    override suspend fun getVeldedexCreditBalance(
        getVeldedexCreditBalanceRequest: GetVeldedexCreditBalanceRequest
    ): GetVeldedexCreditBalanceResponseDTO =
        api.callGetVeldedexCreditBalance(getVeldedexCreditBalanceRequest)

    /**
     * Maps onto callWalletCommerceProfile, which posts to PerfilEcommerceWallet, even though the
     * method names differ.
     */
    override suspend fun getPerfilEcommerceWallet(
        profileEcommerceWallet: ProfileEcommerceWalletRequest
    ): ProfileEcommerceWalletResponseDTO =
        api.callWalletCommerceProfile(profileEcommerceWallet)

    /**
     * Posts the credentials request to setCredentialsWallet and returns that endpoint's DTO.
     */
    override suspend fun setCredentialsWallet(
        setCrendentialsWallet: SetCredentialsWalletRequest
    ): SetCredentialsWalletResponseDTO =
        api.callSetCredentialsWallet(setCrendentialsWallet)
}
