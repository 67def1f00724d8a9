/*
 * Lets Room store a GetProfile as a JSON string, writing and reading it with the shared
 * Helpers.gson instance.
 */
package com.veldedex.coppelapp.database.userProfile

import androidx.room.TypeConverter

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class ProfileConverter {

    @TypeConverter
    fun listProfileToString(profile: GetProfile?): String? {
        val type = object : TypeToken<GetProfile>() {}.type
        return Helpers.gson.toJson(profile, type)
    }

    @TypeConverter
    fun stringToListProfile(profileAttributesData: String): GetProfile {
        // Both directions use a GetProfile type token, so the stored JSON reads back into the same
        // GetProfile shape.
        val type: Type = object : TypeToken<GetProfile?>() {}.type
        return Helpers.gson.fromJson(profileAttributesData, type)
    }

}
