/*
 * Declares two Retrofit GETs that fetch the banner and category JSON, returned as raw Gson trees
 * rather than typed DTOs.
 */
package com.veldedex.coppelapp.veldedex_pay.data.repository

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import retrofit2.http.GET

interface VeldedexPayFirebaseApi {
    @GET("veldedexPay/informacionBanner.json?format=export")
    suspend fun callFirebaseVeldedexPayBanner(): JsonObject

    @GET("veldedexPay/categorias.json?format=export")
    suspend fun callFirebaseVeldedexPayCategories(): JsonArray
}
