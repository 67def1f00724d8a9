package com.veldedex.coppelapp.walletnew.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.walletnew.data.remote.request.ProfileEcommerceWalletRequest
import com.veldedex.coppelapp.walletnew.domain.model.ProfileEcommerce
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository
import com.veldedex.coppelapp.walletnew.presentation.toProfileEcommerce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class ProfileEcommerceWalletUseCase @Inject constructor(
    private val api : WalletRepository
) {
    operator fun invoke(profileEcommerceWalletRequest : ProfileEcommerceWalletRequest) : Flow<Resource<ProfileEcommerce>> = flow{
        try{

            // Loading always comes before any result.
            emit(Resource.Loading())
            val response = api.getPerfilEcommerceWallet(profileEcommerceWalletRequest)
            if (response.meta.status == "SUCCESS"){
                // Maps data.response itself, one level less deep than the credit balance mapping.
                emit(Resource.Success(response.data.response.toProfileEcommerce()))
            }else{
                emit(Resource.Error(message = "error"))
            }
        }catch (exception: HttpException) {
            emit(Resource.Error(message = "error"))
        } catch (exception: IOException) {
            emit(Resource.Error(message = "error"))
        }catch (exception: Exception) {
            emit(Resource.Error(message = "error"))
        }
    }
}
