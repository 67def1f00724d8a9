/*
 * Builds a checkout contact record from a JSON response object by reading two token strings and a
 * contact array, then turning each array element into a DataContact with its address lines and
 * key/value attributes. All parsing runs once in init, which calls initArrayOfContact; that method
 * calls initArrayOfString and initArrayOfAttributes for each element. Any exception anywhere in
 * that chain is caught, logged and turned into error = true instead of reaching the caller. The
 * JSON field names come from the companion constants.
 */
package com.veldedex.coppelapp.checkout.model

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

/**
 * The JsonObject is only a constructor parameter, not a property, so it is not kept or serialized
 * with the instance; only the parsed fields are.
 */
class Contact(jsonObject: JsonObject) : Serializable {

    /**
     * These three are assigned in the order token, trustedToken, contact. A failure at any step
     * leaves that field and the later ones unassigned, and reading them then throws
     * UninitializedPropertyAccessException, so check error first.
     */
    lateinit var token: String
    lateinit var trustedToken: String
    lateinit var contact: ArrayList<DataContact>
    var error = false

    init {
        try {
            token = jsonObject.getNullable(tokenKey)
            trustedToken = jsonObject.getNullable(trustedTokenKey)
            // A missing contact key gives an empty list, but a contact value that is not an array
            // throws and sets error.
            contact = if (jsonObject.has(contactKey))
                initArrayOfContact(jsonObject.get(contactKey).asJsonArray) else arrayListOf()
        }catch (ex: Exception){
            Log.e(Contact::class.java.name, ex.localizedMessage ?: "")
            ex.printStackTrace()
            this.error = true
        }
    }

    /**
     * Each element must be an object whose addressLine and attributes are arrays; if either is
     * absent, get returns null and asJsonArray throws, which fails the whole Contact.
     */
    private fun initArrayOfContact(array: JsonArray): ArrayList<DataContact> {
        val list: ArrayList<DataContact> = arrayListOf()
        if(!array.isJsonNull || array.size() > 0) {
            array.forEach {
                // Arguments are passed by position, so their order must match DataContact's
                // parameters; swapping two entries of the same type would still compile but put
                // data in the wrong fields.
                val businessHoursList = DataContact(
                    it.asJsonObject.getNullable(addressIdKey),
                    initArrayOfString(it.asJsonObject.get(addressLineKey).asJsonArray),
                    it.asJsonObject.getNullable(addressTypeKey),
                    initArrayOfAttributes(it.asJsonObject.get(attributesKey).asJsonArray),
                    it.asJsonObject.getNullable(cityKey),
                    it.asJsonObject.getNullable(cityIdKey),
                    it.asJsonObject.getNullable(cityNameKey),
                    it.asJsonObject.getNullable(countryKey),
                    it.asJsonObject.getNullable(email1Key),
                    it.asJsonObject.getNullable(email2Key),
                    it.asJsonObject.getNullable(firstNameKey),
                    it.asJsonObject.getNullable(lastNameKey),
                    it.asJsonObject.getNullable(neighborhoodKey),
                    it.asJsonObject.getNullable(neighborhoodIdKey),
                    it.asJsonObject.getNullable(nickNameKey),
                    it.asJsonObject.getNullable(numExtKey),
                    it.asJsonObject.getNullable(numIntKey),
                    it.asJsonObject.getNullable(phone1Key),
                    it.asJsonObject.getNullable(phone1TypeKey),
                    it.asJsonObject.getNullable(phone1TypeBKey),
                    it.asJsonObject.getNullable(phone1TypeDescKey),
                    it.asJsonObject.getNullable(primaryKey),
                    it.asJsonObject.getNullable(referenciasKey),
                    it.asJsonObject.getNullable(stateKey),
                    it.asJsonObject.getNullable(stateIdKey),
                    it.asJsonObject.getNullable(stateNameKey),
                    it.asJsonObject.getNullable(streetKey),
                    it.asJsonObject.getNullable(street2Key),
                    it.asJsonObject.getNullable(zipCodeKey),
                )
                list.add(businessHoursList)
            }
        }
        return list
    }

    /**
     * Each element is read with asString; an element that cannot be read as a string throws into
     * init's catch.
     */
    private fun initArrayOfString(array: JsonArray): ArrayList<String> {
        val list: ArrayList<String> = arrayListOf()
        if(!array.isJsonNull || array.size() > 0) {
            array.forEach {
                list.add(it.asString)
            }
        }
        return list
    }

    /**
     * Each element must be an object; it becomes a ContactAttributes built from the fields named
     * by the companion's key and value constants.
     */
    private fun initArrayOfAttributes(array: JsonArray): ArrayList<ContactAttributes> {
        val list: ArrayList<ContactAttributes> = arrayListOf()
        if(!array.isJsonNull || array.size() > 0) {
            array.forEach {
                val attributes = ContactAttributes(
                    it.asJsonObject.getNullable(key),
                    it.asJsonObject.getNullable(value)
                )
                list.add(attributes)
            }
        }
        return list
    }

    /**
     * These are the JSON field names read from the response; Gson lookups are case-sensitive, so
     * each name must match the server's spelling exactly.
     */
    companion object{
        private const val tokenKey          = "WCToken"
        private const val trustedTokenKey   = "WCTrustedToken"
        private const val contactKey        = "contact"
        private const val addressIdKey      = "addressId"
        private const val addressLineKey    = "addressLine"
        private const val addressTypeKey    = "addressType"
        private const val attributesKey     = "attributes"
        private const val cityKey           = "city"
        private const val cityIdKey         = "cityId"
        private const val cityNameKey       = "cityName"
        private const val countryKey        = "country"
        private const val email1Key         = "email1"
        private const val email2Key         = "email2"
        private const val firstNameKey      = "firstName"
        private const val lastNameKey       = "lastName"
        private const val neighborhoodKey   = "neighborhood"
        private const val neighborhoodIdKey = "neighborhoodId"
        private const val nickNameKey       = "nickName"
        private const val numExtKey         = "numExt"
        private const val numIntKey         = "numInt"
        private const val phone1Key         = "phone1"
        private const val phone1TypeKey     = "phone1Type"
        private const val phone1TypeBKey    = "phone1TypeB"
        private const val phone1TypeDescKey = "phone1TypeDesc"
        private const val primaryKey        = "primary"
        private const val referenciasKey    = "referencias"
        private const val stateKey          = "state"
        private const val stateIdKey        = "stateId"
        private const val stateNameKey      = "stateName"
        private const val streetKey         = "street"
        private const val street2Key        = "street2"
        private const val zipCodeKey        = "zipCode"
        private const val key               = "key"
        private const val value             = "value"
    }
}
