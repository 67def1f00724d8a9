/*
 * Builds a serializable list of StoresMembers from a JSON object while the object is constructed.
 * init reads the array under the stores key and hands it to initArrayStore, which turns each
 * element into a StoresMembers by looking up its fields by key. A missing stores key yields an
 * empty list.
 */
package com.veldedex.coppelapp.checkout.model.store

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

class Stores(
    jsonObject: JsonObject
) : Serializable {

    /**
     * Declared lateinit, but init assigns it on both the try and catch paths, so it is set once
     * the constructor returns.
     */
    lateinit var stores: ArrayList<StoresMembers>


    init {
        try {
            // asJsonArray throws if the stores value is not a JSON array, which sends control to
            // the catch below.
            stores = if (jsonObject.has(storesKey)) initArrayStore(jsonObject[storesKey].asJsonArray) else ArrayList()
        } catch (e: Exception) {
            // Any parse failure is logged and leaves an empty list; the constructor never rethrows it.
            Log.e(this::class.java.name, e.localizedMessage?:"")
            e.printStackTrace()
            stores = ArrayList()
        }
    }

    /**
     * Initiate data
     * @param array Json array with all information
     *
     */
    private fun initArrayStore(
        array: JsonArray
    ): ArrayList<StoresMembers>{
        val listProduct: ArrayList<StoresMembers> = ArrayList()
        if(!array.isJsonNull || array.size() > 0){
            // asJsonObject throws for any element that is not an object, which ends the whole
            // parse in init's catch rather than skipping that element.
            for (jArticulo in array) {
                // Arguments are passed by position, so their order must match the StoresMembers
                // constructor parameters one for one.
                listProduct.add(
                    StoresMembers(
                        jArticulo.asJsonObject.getNullable(addressKey),
                        jArticulo.asJsonObject.getNullable(cityKey),
                        jArticulo.asJsonObject.getNullable(idKey),
                        jArticulo.asJsonObject.getNullable(lalitudKey),
                        jArticulo.asJsonObject.getNullable(longitudeKey),
                        jArticulo.asJsonObject.getNullable(nameKey),
                        jArticulo.asJsonObject.getNullable(phoneKey),
                        jArticulo.asJsonObject.getNullable(scheduleKey),
                        jArticulo.asJsonObject.getNullable(stateKey),
                        jArticulo.asJsonObject.getNullable(pickUpStoreId)
                    )
                )
            }
        }
        return listProduct
    }

    /**
     * Keys are matched exactly as written, including the lalitud spelling.
     */
    companion object {
        private const val storesKey = "stores"
        private const val addressKey = "address"
        private const val cityKey = "city"
        private const val idKey = "id"
        private const val lalitudKey = "lalitud"
        private const val longitudeKey = "longitude"
        private const val nameKey = "name"
        private const val phoneKey = "phone"
        private const val scheduleKey = "schedule"
        private const val stateKey = "state"
        private const val pickUpStoreId = "pickUpStoreId"
    }

}
