/*
 * Declares the suspending remote operations that the wallet use cases depend on: saving wallet
 * credentials, fetching the e-commerce profile and fetching the credit balance. Each operation
 * takes a request object and returns its response DTO.
 */
package com.veldedex.coppelapp.walletnew.domain.repository

import com.veldedex.coppelapp.walletnew.data.remote.request.GetVeldedexCreditBalanceRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.ProfileEcommerceWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.SetCredentialsWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.response.GetVeldedexCreditBalanceResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.ProfileEcommerceWalletResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.SetCredentialsWalletResponseDTO

interface WalletRepository {
    /**
     * Suspending, so the use cases call it from inside a flow builder. Each use case treats the
     * returned DTO as successful only when meta.status equals "SUCCESS".
     */
    suspend fun setCredentialsWallet(setCredentialsWalletRequest: SetCredentialsWalletRequest): SetCredentialsWalletResponseDTO
    suspend fun getPerfilEcommerceWallet(profileEcommerceWalletRequest: ProfileEcommerceWalletRequest): ProfileEcommerceWalletResponseDTO
    suspend fun getVeldedexCreditBalance(getVeldedexCreditBalanceRequest: GetVeldedexCreditBalanceRequest): GetVeldedexCreditBalanceResponseDTO
}
