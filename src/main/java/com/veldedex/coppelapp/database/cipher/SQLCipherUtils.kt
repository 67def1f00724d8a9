package com.veldedex.coppelapp.database.cipher

import android.content.Context

import java.io.File

import net.sqlcipher.database.SQLiteDatabase

/**
 * Tells whether the database file is encrypted, and encrypts a plain one in place.
 */
object SQLCipherUtils {

    enum class State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    /**
     * A file that opens without a key is UNENCRYPTED; one that doesn't is ENCRYPTED.
     */
    fun getDatabaseState(context: Context, dbName: String): State {
        val databaseFile = context.getDatabasePath(dbName)
        if (!databaseFile.exists()) return State.DOES_NOT_EXIST
        SQLiteDatabase.loadLibs(context)
        return try {
            SQLiteDatabase.openDatabase(databaseFile.absolutePath, "", null, SQLiteDatabase.OPEN_READONLY)
                .close()
            State.UNENCRYPTED
        } catch (e: Exception) {
            State.ENCRYPTED
        }
    }

    /**
     * Copies the plain database into an encrypted one with the given key, then puts the encrypted
     * file in its place.
     */
    fun encrypt(context: Context, databaseFile: File, password: ByteArray) {
        if (!databaseFile.exists()) return
        SQLiteDatabase.loadLibs(context)
        val encryptedFile = File.createTempFile("sqlcipherutils", "tmp", context.cacheDir)
        val database = SQLiteDatabase.openDatabase(
            databaseFile.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE
        )
        val version = database.version
        try {
            database.execSQL(
                "ATTACH DATABASE ? AS encrypted KEY ?",
                arrayOf<Any>(encryptedFile.absolutePath, String(password, Charsets.UTF_8))
            )
            database.rawExecSQL("SELECT sqlcipher_export('encrypted')")
            database.rawExecSQL("DETACH DATABASE encrypted")
        } finally {
            database.close()
        }
        val encrypted = SQLiteDatabase.openDatabase(
            encryptedFile.absolutePath, password, null, SQLiteDatabase.OPEN_READWRITE, null, null
        )
        encrypted.version = version
        encrypted.close()
        databaseFile.delete()
        encryptedFile.renameTo(databaseFile)
    }
}
