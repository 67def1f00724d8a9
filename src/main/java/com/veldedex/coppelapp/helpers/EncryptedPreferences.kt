/*
 * Keeps one app-wide SharedPreferences, which init must assign before getPreferencesManager is
 * called; reading it earlier throws, because the field is lateinit. init tries an encrypted store
 * keyed by an AES-256-GCM master key, and on any exception it falls back to a plain private file.
 */
package com.veldedex.coppelapp.helpers

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.io.IOException
import java.security.GeneralSecurityException

/**
 * An object that provides an [EncryptedSharedPreferences] for app-wide use.
 */
object EncryptedPreferences {

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Returns whichever store the most recent init call assigned.
     */
    @JvmStatic
    fun getPreferencesManager(): SharedPreferences {
        return sharedPreferences
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE)
    }

    /**
     * Initializes the [androidx.security.crypto.EncryptedSharedPreferences], falling back to
     * plain shared preferences on failure. Should be called before any use.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // The encrypted store and the fallback use different file names, so values written to one
        // are not seen in the other.
        sharedPreferences = try {
            // MasterKey.Builder creates or loads the key under the default alias in the Android
            // Keystore.
            val masterKey =
                MasterKey
                    .Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

            EncryptedSharedPreferences.create(
                context,
                "shared_preferences_filename",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (ignore: IOException) {
            getSharedPreferences(context)
        } catch (ignore: GeneralSecurityException) {
            getSharedPreferences(context)
        } catch (ignore: java.lang.Exception) {
            getSharedPreferences(context)
        }

        if (!this::sharedPreferences.isInitialized) {
            sharedPreferences = getSharedPreferences(context)
        }
    }
}
