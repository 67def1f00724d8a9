/*
 * Handles the workshops screen's data: workshop searches go to the remote API through an
 * ApiAdapter with a fixed base URL, while brand records are inserted, deleted and read through the
 * local BrandsDao. The saved session token and the application context are read once, when the
 * repository is built, so an existing instance keeps using the token it started with.
 */
package com.veldedex.coppelapp.workshops.model

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.database.brands.BrandsDao
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.workshops.model.request.SearchWorkshopsRequest

class WorkshopsRepositoryImpl : WorkshopsRepository {

    private val apiAdapter = ApiAdapter("https://app-commerce.shop.example/app/api/v1/")

    private val token: String = Helpers.getPrefe("token_inicio_sesion", "")
    private val context = Application.getInstance().applicationContext
    private var database: BrandsDao = DataBaseManagerVeldedex.brandsDao

    /**
     * Returns only the nested data.response list; the meta part of the reply is dropped here.
     */
    override suspend fun callSearchWorkshops(request: SearchWorkshopsRequest): ArrayList<SearchWorkshops> {
        return apiAdapter.getVeldedexClientService(context, token)
            .callSearchWorkShops(request).data.response
    }

    override suspend fun insertBrands(brands: Brands): Long  = database.insertBrands(brands)

    override suspend fun deleteBrand(): Int = database.deleteBrands()

    override suspend fun getBrands(): List<Brands> = database.getBrands()
}
