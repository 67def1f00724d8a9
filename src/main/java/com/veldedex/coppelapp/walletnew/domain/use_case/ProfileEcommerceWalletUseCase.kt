/*
 * Runs the e-commerce profile request as a cold flow that emits Loading and then a single result.
 * The result comes from a try expression. It is Success with the response mapped through
 * toProfileEcommerce when meta.status is "SUCCESS". In every other case, including a non-success
 * status, HTTP errors, I/O errors and other exceptions, it is Error with message "error".
 */
package com.veldedex.coppelapp.walletnew.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.walletnew.data.remote.request.ProfileEcommerceWalletRequest
import com.veldedex.coppelapp.walletnew.domain.model.ProfileEcommerce
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository
import com.veldedex.coppelapp.walletnew.presentation.toProfileEcommerce
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class ProfileEcommerceWalletUseCase @Inject constructor(
    private val api : WalletRepository
) {
    operator fun invoke(profileEcommerceWalletRequest : ProfileEcommerceWalletRequest) : Flow<Resource<ProfileEcommerce>> = flow{
        // Emitted outside the try, so Loading always reaches the collector before the request
        // starts.
        emit(Resource.Loading())
        val result: Resource<ProfileEcommerce> = try{

            val response = api.getPerfilEcommerceWallet(profileEcommerceWalletRequest)
            if (response.meta.status == "SUCCESS"){
                Resource.Success(response.data.response.toProfileEcommerce())
            }else{
                Resource.Error(message = "error")
            }
        }catch (exception: HttpException) {
            Resource.Error(message = "error")
        } catch (exception: IOException) {
            Resource.Error(message = "error")
        }catch (exception: CancellationException) {
            throw exception
        }catch (exception: Exception) {
            Resource.Error(message = "error")
        }
        // The only result emission happens once, after the try, so emit is never called from an
        // exception handler.
        emit(result)
    }
}
