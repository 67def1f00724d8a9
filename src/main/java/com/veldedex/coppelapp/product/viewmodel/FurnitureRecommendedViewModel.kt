/*
 * Fetches recommended furniture for a request body on the IO dispatcher and exposes the outcome to
 * observers as LiveData of Result<FurnitureCatalog>. The commons launch extension receives the
 * private MutableLiveData, and observers use the read-only property.
 */
package com.veldedex.coppelapp.product.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.product.model.FurnitureCatalog
import com.veldedex.coppelapp.product.model.FurnitureRecommended
import com.veldedex.coppelapp.product.model.ProductDetailRepositoryImpl

import kotlinx.coroutines.Dispatchers

class FurnitureRecommendedViewModel constructor(application: Application) : AndroidViewModel(
    application
) {
    private val productDetailRepositoryImpl = ProductDetailRepositoryImpl()
    private val _furnitureRecommendedLiveData = MutableLiveData<Result<FurnitureCatalog>>()
    val furnitureRecommendedLiveData: LiveData<Result<FurnitureCatalog>> =
        _furnitureRecommendedLiveData

    fun callFurnitureRecommended(body: FurnitureRecommended) {
        viewModelScope.launch(_furnitureRecommendedLiveData, Dispatchers.IO) {
            // A failing repository call is swapped for a default FurnitureCatalog, discarding its
            // exception, so the furniture check below decides the outcome.
            val response = try {
                productDetailRepositoryImpl.callFurnitureRecommended(body)
            } catch (t: Exception) {
                FurnitureCatalog()
            }
            // Null and empty lists both throw, so a response with zero items never becomes the
            // block's return value.
            if (response.furniture.isNullOrEmpty()) {
                throw Exception("Furniture not found")
            }
            response
        }
    }

    companion object {
        fun create(app: Application): FurnitureRecommendedViewModel {
            return FurnitureRecommendedViewModel(app)
        }
    }
}
