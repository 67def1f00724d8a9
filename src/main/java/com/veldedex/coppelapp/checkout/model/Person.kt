/*
 * Builds a PersonMembers record from a Gson JsonObject by reading a fixed set of keys, one per
 * member, through getNullable. The companion object holds the key names, and the init block fills
 * the record. The record is created first and then filled in declaration order, so a failure
 * partway leaves earlier members set and later ones at whatever PersonMembers() gave them. Any
 * exception is logged and swallowed, so callers get a Person object rather than an error.
 */
package com.veldedex.coppelapp.checkout.model

import android.util.Log
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonObject
import java.io.Serializable

/**
 * The Serializable marker lets instances be written with Java serialization; the JsonObject is
 * only a constructor parameter and is not kept as a field.
 */
class Person(jsonObject: JsonObject) : Serializable {
    /**
     * JSON key names. Each one matches the PersonMembers member it fills, except referencias,
     * which fills references.
     */
    companion object {
        private const val addressId = "addressId"
        private const val addressType = "addressType"
        private const val city = "city"
        private const val cityId = "cityId"
        private const val country = "country"
        private const val email1 = "email1"
        private const val email2 = "email2"
        private const val firstName = "firstName"
        private const val lastName = "lastName"
        private const val nameRecipient = "nameRecipient"
        private const val neighborhood = "neighborhood"
        private const val neighborhoodId = "neighborhoodId"
        private const val nickName = "nickName"
        private const val numExt = "numExt"
        private const val numInt = "numInt"
        private const val phone1 = "phone1"
        private const val phone1Type = "phone1Type"
        private const val phone1TypeB = "phone1TypeB"
        private const val phone1TypeDesc = "phone1TypeDesc"
        private const val phoneRecipient = "phoneRecipient"
        private const val primary = "primary"
        private const val referencias = "referencias"
        private const val state = "state"
        private const val stateId = "stateId"
        private const val street = "street"
        private const val street2 = "street2"
        private const val surnameRecipient = "surnameRecipient"
        private const val zipCode = "zipCode"
    }

    /**
     * If PersonMembers() itself throws, this stays unassigned, and reading it later raises
     * UninitializedPropertyAccessException instead of returning null.
     */
    lateinit var person: PersonMembers

    init {
        try {
            // This is assigned before any key is read, so person exists even when one of the reads
            // below throws.
            person = PersonMembers()
            person.apply {
                // Inside apply the implicit receiver is PersonMembers, so a bare addressId would
                // resolve to the member rather than the key. The Person. qualifier selects the
                // companion constant.
                this.addressId = jsonObject.getNullable(Person.addressId)
                this.addressType = jsonObject.getNullable(Person.addressType)
                this.city = jsonObject.getNullable(Person.city)
                this.cityId = jsonObject.getNullable(Person.cityId)
                this.country = jsonObject.getNullable(Person.country)
                this.email1 = jsonObject.getNullable(Person.email1)
                this.email2 = jsonObject.getNullable(Person.email2)
                this.firstName = jsonObject.getNullable(Person.firstName)
                this.lastName = jsonObject.getNullable(Person.lastName)
                this.nameRecipient = jsonObject.getNullable(Person.nameRecipient)
                this.neighborhood = jsonObject.getNullable(Person.neighborhood)
                this.neighborhoodId = jsonObject.getNullable(Person.neighborhoodId)
                this.nickName = jsonObject.getNullable(Person.nickName)
                this.numExt = jsonObject.getNullable(Person.numExt)
                this.numInt = jsonObject.getNullable(Person.numInt)
                this.phone1 = jsonObject.getNullable(Person.phone1)
                this.phone1Type = jsonObject.getNullable(Person.phone1Type)
                this.phone1TypeB = jsonObject.getNullable(Person.phone1TypeB)
                this.phone1TypeDesc = jsonObject.getNullable(Person.phone1TypeDesc)
                this.phoneRecipient = jsonObject.getNullable(Person.phoneRecipient)
                this.primary = jsonObject.getNullable(Person.primary)
                // The JSON key is the Spanish word referencias, while the member is named
                // references.
                this.references = jsonObject.getNullable(Person.referencias)
                this.state = jsonObject.getNullable(Person.state)
                this.stateId = jsonObject.getNullable(Person.stateId)
                this.street = jsonObject.getNullable(Person.street)
                this.street2 = jsonObject.getNullable(Person.street2)
                this.surnameRecipient = jsonObject.getNullable(Person.surnameRecipient)
                this.zipCode = jsonObject.getNullable(Person.zipCode)
            }
        } catch (e: Exception) {
            // localizedMessage may be null. The elvis operator logs an empty message in that case
            // rather than the text null.
            Log.e(Person::class.java.name, "${e.localizedMessage ?: ""}")
            e.printStackTrace()
        }
    }
}
