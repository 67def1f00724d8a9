/*
 * Requests inventory from the repository as a cold flow that emits Loading, then one Success
 * carrying the mapped Inventory or one Error. A non-"SUCCESS" status, an HttpException and an
 * IOException all produce the same message "error", so collectors cannot tell these failures
 * apart.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.InventoryRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.model.Inventory
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository
import com.veldedex.coppelapp.features.checkout.cart.presentation.toInventory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetInventoryUseCase @Inject constructor(
    private val api: CartRepository
){
    operator fun invoke(inventoryRequest: InventoryRequest): Flow<Resource<Inventory>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.getInventory(inventoryRequest)

            if(response.meta.status == "SUCCESS") {
                // The mapping to the domain model runs only after the status check passes.
                emit(Resource.Success(data = response.data.response.toInventory( )))
            }  else {
                emit(Resource.Error(message = "error"))
            }

        }catch (e: HttpException){
            emit(Resource.Error(
                message = "error"
            ))
        }catch (e: IOException){
            emit(Resource.Error(
                message = "error"
            ))
        }
    }
}
