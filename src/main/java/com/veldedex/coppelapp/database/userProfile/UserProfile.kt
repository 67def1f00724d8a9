/*
 * Room entity that holds a single GetProfile.
 */
package com.veldedex.coppelapp.database.userProfile

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.veldedex.coppelapp.user_profile.domain.model.GetProfile

@Entity
data class UserProfile(
        var profile: GetProfile = GetProfile()
) {
        /**
         * The key defaults to 1, so a replacing insert with the default overwrites that same row.
         */
        @field:PrimaryKey
        var uuid: Int = 1
}
